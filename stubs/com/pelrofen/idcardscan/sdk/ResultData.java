// Stand-in for the ID-card OCR engine's ResultData (the native engine is not served): the fields
// read from one side of a resident ID card.
package com.pelrofen.idcardscan.sdk;

import java.io.Serializable;

public class ResultData implements Serializable {
    private final boolean front;
    private final String name, sex, national, birthday, address, id, issueauthority, validity, oriImagePath;
    private final int complete;

    public ResultData(boolean front, String name, String sex, String national, String birthday, String address,
                      String id, String issueauthority, String validity, String oriImagePath, int complete) {
        this.front = front;
        this.name = name;
        this.sex = sex;
        this.national = national;
        this.birthday = birthday;
        this.address = address;
        this.id = id;
        this.issueauthority = issueauthority;
        this.validity = validity;
        this.oriImagePath = oriImagePath;
        this.complete = complete;
    }

    public boolean isFront() { return front; }
    public String getName() { return name; }
    public String getSex() { return sex; }
    public String getNational() { return national; }
    public String getBirthday() { return birthday; }
    public String getAddress() { return address; }
    public String getId() { return id; }
    public String getIssueauthority() { return issueauthority; }
    public String getValidity() { return validity; }
    public String getOriImagePath() { return oriImagePath; }
    /** 1 when the card is whole; 0 when the engine cannot tell, negative for what covers it. */
    public int isComplete() { return complete; }
}
