/*
 * Each list item reports one of these five type codes through getType.
 */
package com.norlatix.cardlist.data;

public interface IListData {
    int TYPE_ADD_CARD = 1;
    int TYPE_CARD_ITEM = 2;
    int TYPE_ENTRY_ITEM = 3;
    int TYPE_ONE_SHOT_BIND_FAQ = 4;
    int TYPE_CUSTOMER_SERVICE = 5;

    int getType();
}
