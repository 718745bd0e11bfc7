package com.jalvirex.mobile.account.idscaner.data;

/** One side of an ID card as the upload server answers it (field names as in its JSON). */
public class IdentityCard {
    private String idno;
    private String custname;
    private String nativeaddress;
    private String birthday;
    private String ethnicname;
    private String usersex;
    private String policeorg;
    private String idbegindate;
    private String idenddate;
    private String filepath;
    private String secret;

    public String getIdno() { return idno; }
    public String getCustname() { return custname; }
    public String getNativeAdress() { return nativeaddress; }
    public String getBirthday() { return birthday; }
    public String getEthnicname() { return ethnicname; }
    public String getUsersex() { return usersex; }
    public String getPoliceorg() { return policeorg; }
    public String getIdbegindate() { return idbegindate; }
    public String getIdenddate() { return idenddate; }
    public String getFilepath() { return filepath; }
    public String getSecret() { return secret; }
}
