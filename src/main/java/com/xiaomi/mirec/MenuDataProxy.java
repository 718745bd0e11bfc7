/*
 * Wraps another MenuModelInterface and forwards every interface call to it unchanged, so reads and
 * all setters act on the wrapped object. The only addition is a stored position: the no-argument
 * getSaveUrl hands it to the wrapped getSaveUrl(int), so code that holds only the proxy can fetch
 * the save URL for that position.
 */
package com.xiaomi.mirec;

import com.xiaomi.mirec.model.MenuModelInterface;
import com.xiaomi.mirec.model.NormalNewsItem;

import java.util.List;

public class MenuDataProxy implements MenuModelInterface {
    private MenuModelInterface menuData;
    /**
     * Stays 0 when the one-argument constructor is used, so getSaveUrl() then asks for position 0.
     */
    private int position;

    public MenuDataProxy(MenuModelInterface menuData) {
        this.menuData = menuData;
    }

    public MenuDataProxy(MenuModelInterface menuData, int position) {
        this.menuData = menuData;
        this.position = position;
    }

    @Override
    public String getTitle() {
        return menuData.getTitle();
    }

    @Override
    public String getTargetUrl() {
        return menuData.getTargetUrl();
    }

    @Override
    public String getThumbUrl() {
        return menuData.getThumbUrl();
    }

    @Override
    public String getSummary() {
        return menuData.getSummary();
    }

    @Override
    public String getDocId() {
        return menuData.getDocId();
    }

    @Override
    public boolean isLiked() {
        return menuData.isLiked();
    }

    @Override
    public void setLiked(boolean isLiked) {
        // Setters change the wrapped object itself, so any other holder of it sees the new state.
        menuData.setLiked(isLiked);
    }

    @Override
    public int getLikeCount() {
        return menuData.getLikeCount();
    }

    @Override
    public boolean isFavourite() {
        return menuData.isFavourite();
    }

    @Override
    public void setFavourite(boolean isFavourite) {
        menuData.setFavourite(isFavourite);
    }

    @Override
    public List<String> getDislikeReasons() {
        return menuData.getDislikeReasons();
    }

    @Override
    public List<String> getReportReasons() {
        return menuData.getReportReasons();
    }

    @Override
    public String getSaveUrl(int position) {
        return menuData.getSaveUrl(position);
    }

    @Override
    public String getType() {
        return menuData.getType();
    }

    @Override
    public NormalNewsItem toNormalNewsItem() {
        return menuData.toNormalNewsItem();
    }

    @Override
    public void setCommentCount(int count) {
        menuData.setCommentCount(count);
    }

    @Override
    public void setLikeCount(int count) {
        menuData.setLikeCount(count);
    }

    /**
     * Example: new MenuDataProxy(model, 3).getSaveUrl() returns model.getSaveUrl(3).
     */
    public String getSaveUrl() {
        return getSaveUrl(position);
    }
}
