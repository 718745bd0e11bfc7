/*
 * Marker list item that holds no data and reports only the fixed type code 3.
 */
package com.xiaomi.jr.card.list;

/**
 * 卡包列表为空时项目
 */
class CardFolderEmptyItem extends ListItem {
    @Override
    public int getType() {
        return 3;
    }
}
