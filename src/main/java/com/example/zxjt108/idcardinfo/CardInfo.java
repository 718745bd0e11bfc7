/*
 * Keeps one process-wide set of ID card fields, a head-photo Bitmap and three UI flags, reached
 * through getCarInfoInstance, so every caller reads and changes the same object. The private
 * constructor and setNull both reset the eight text fields to "" and headBit to null, so readers
 * get empty strings rather than null until a setter runs. headPath and smallHeadPath are not set
 * by either and start as null. setHeadBit frees the Bitmap it replaces, which makes ownership of
 * the stored image pass to this object.
 */
package com.example.zxjt108.idcardinfo;

import android.graphics.Bitmap;

import java.io.Serializable;

public class CardInfo implements Serializable{
    /** name */
     String name;
    /** sex */
     String sex;
    /** nation */
     String folk;
    /** address */
     String address;
    /** birthday */
     String birthDay;
    /** number */
     String cardNum;
    /** issue */
     String issue;
    /** validate period */
     String period;
    /** path head picture */
     String headPath;
    /**保存人头的大图片*/
     Bitmap headBit;

    /** length of id card number */
     static int idNumberLength = 18;

    /**
     * volatile, so a thread that sees a non-null reference without taking the lock also sees the
     * field writes made in the constructor.
     */
    private static volatile CardInfo instance;
     boolean select;

    /**
     * Private, so the only way to get an instance is getCarInfoInstance.
     */
    private CardInfo() {
        name = "";
        sex = "";
        folk = "";
        address = "";
        birthDay = "";
        cardNum = "";
        issue = "";
        period = "";
        headBit = null;

    }

    /**
     * Double-checked locking: once the instance exists the unlocked null check returns it without
     * synchronizing, and the second check inside the lock stops two threads that both saw null
     * from each building an object.
     */
    public static CardInfo getCarInfoInstance() {
        if (instance == null) {
            synchronized (CardInfo.class) {
                //if at the same time ,we initialize the instance,
                if (instance == null) {
                    instance = new CardInfo();
                }
            }
        }
        return instance;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }




     boolean show;

    public boolean isShow() {
        return show;
    }


    /**
     * Puts the card fields back to the constructor's values; headBit is set to null without
     * calling recycle. headPath, smallHeadPath and the select, show and update flags keep their
     * current values.
     */
    public void setNull(){
        name = "";
        sex = "";
        folk = "";
        address = "";
        birthDay = "";
        cardNum = "";
        issue = "";
        period = "";
        headBit = null;
    }
    public void setShow(boolean show) {
        this.show = show;
    }



    String smallHeadPath;
    public String getSmallHeadPath() {
        return smallHeadPath;
    }

    public void setSmallHeadPath(String smallHeadPath) {
        this.smallHeadPath = smallHeadPath;
    }

    boolean update;
    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }



    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getFolk() {
        return folk;
    }

    public void setFolk(String folk) {
        this.folk = folk;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    /**
     * Recycles the previously stored Bitmap before keeping the new one, so no other holder of the
     * old Bitmap may draw it afterwards. Callers must not pass the Bitmap already stored, since it
     * would be recycled and then kept.
     */
    public void setHeadBit(Bitmap headBit) {
        if (this.headBit != null)
            this.headBit.recycle();

        this.headBit = headBit;
    }

    public Bitmap getHeadBit() {
        return headBit;
    }


}
