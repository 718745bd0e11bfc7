/*
 * Gson target for the older basic-information reply. The root key "BasicInfoBean" maps to
 * BasicInfoList, which inherits the BaseBean result fields and holds one profile under
 * "personInfo". OldPersonInfo reads the same twenty profile keys as BasicInfo.PersonInfo but also
 * has setters, so a parsed profile can be edited or one can be built by hand. Fields whose key is
 * missing stay null.
 */
package com.example.zxjt108.engine.beaninfor;

import com.example.zxjt108.engine.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 基本信息接口的json解析
 */

public class BasicInfoOld {
    @SerializedName("BasicInfoBean")
    private BasicInfoList BasicInfoBean;

    /**
     * Returns the "BasicInfoBean" object, or null when the reply lacks that key.
     */
    public BasicInfoList geBasicInfoBean() {
        return BasicInfoBean;
    }

    public class BasicInfoList extends BaseBean {


        /**
         * The key is camel-cased "personInfo", unlike "customInfo" in BasicInfo. When the reply
         * has it, Gson replaces the initial empty object with the parsed one.
         */
        @SerializedName("personInfo")
        private OldPersonInfo personInfo=new OldPersonInfo();
        public OldPersonInfo getPersonInfoDetail(){
            return personInfo;
        }
    }
    /**
     * Unlike the newer reply, no short personalinfo record comes with this profile.
     */
    public class OldPersonInfo {

        @SerializedName("usertype")
        private String usertype;

/*职业（1：公务员 2：教师 3：医护 4：金融行业 5：互联网 6：制造业 7：银行 8：个体户 9：学生 10：律师  11：IT 军人 12：自由职业者 13：服务业 14：司机 15：媒体 16：通信 17：其他）*/
        @SerializedName("profession")
        private String profession;//职业
        /**
         * A String field, so Gson takes either a JSON number or text for orgid.
         */
        @SerializedName("orgid")
        private String orgid;


        @SerializedName("native_place")
        private String native_place;
        @SerializedName("levName")
        private String levName;
        @SerializedName("lev")
        private String lev;
        @SerializedName("sex")
        private String sex;
        //行业
        @SerializedName("industry")
        private String industry;

        /**
         * Raw code as sent; converting it to a label is left to callers.
         */
        @SerializedName("idtype")
        private String idtype;///证件类型
        @SerializedName("idno")
        private String idno;//证件号
        ///居住地区
        @SerializedName("homeaddresstwo")
        private String homeaddresstwo;
        ///home  邮编
        @SerializedName("zipcodetwo")
        private String zipcodetwo;
        ///学历
        @SerializedName("edu")
        private String edu;

        @SerializedName("departname")
        private String departname;//归属网点
        /*力用信贷联系人（自定义类型名称，显示格式：姓名（性别－角色））*/
        @SerializedName("departmanager")
        private String departmanager;
        ///联系人城市
        @SerializedName("departcity")
        private String departcity;
        @SerializedName("custname")
        private String custname;//客户名称
        /**
         * Stays in the server's text format; no date parsing happens here.
         */
        @SerializedName("birthday")
        private String birthday;//生日
        /**
         * Kept as text, so leading zeros or separators in the number are preserved.
         */
        @SerializedName("bindphonenum")
        private String bindphonenum;///电话

        public String getZipcodetwo() {
            return zipcodetwo;
        }

        /**
         * Setters only change this in-memory object; nothing here sends the change back.
         */
        public void setZipcodetwo(String zipcodetwo) {
            this.zipcodetwo = zipcodetwo;
        }

        public String getUsertype() {
            return usertype;
        }

        /**
         * usertype is stored as given; no check limits it to known codes.
         */
        public void setUsertype(String usertype) {
            this.usertype = usertype;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        /**
         * Declared after its accessors; Java and Gson's name-based mapping do not depend on field
         * order.
         */
        @SerializedName("score")
        private String score;

        public String getProfession() {
            return profession;
        }

        public void setProfession(String profession) {
            // Accepts any text; no check ties it to the profession code list above.
            this.profession = profession;
        }

        public String getOrgid() {
            return orgid;
        }

        public void setOrgid(String orgid) {
            this.orgid = orgid;
        }

        public String getNative_place() {
            return native_place;
        }

        public void setNative_place(String native_place) {
            this.native_place = native_place;
        }

        public String getLevName() {
            return levName;
        }

        public void setLevName(String levName) {
            this.levName = levName;
        }

        public String getLev() {
            return lev;
        }

        public void setLev(String lev) {
            this.lev = lev;
        }



        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getIdtype() {
            return idtype;
        }

        public void setIdtype(String idtype) {
            this.idtype = idtype;
        }

        public String getIdno() {
            return idno;
        }

        public void setIdno(String idno) {
            // No format check is made on the id number; any string is stored.
            this.idno = idno;
        }



        public String getHomeaddresstwo() {
            return homeaddresstwo;
        }

        public void setHomeaddresstwo(String homeaddresstwo) {
            this.homeaddresstwo = homeaddresstwo;
        }

        public String getEdu() {
            return edu;
        }

        public void setEdu(String edu) {
            this.edu = edu;
        }

        public String getDepartname() {
            return departname;
        }

        public void setDepartname(String departname) {
            this.departname = departname;
        }

        public String getDepartmanager() {
            return departmanager;
        }

        public void setDepartmanager(String departmanager) {
            this.departmanager = departmanager;
        }

        public String getDepartcity() {
            return departcity;
        }

        public void setDepartcity(String departcity) {
            this.departcity = departcity;
        }

        public String getCustname() {
            return custname;
        }

        public void setCustname(String custname) {
            this.custname = custname;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getBindphonenum() {
            return bindphonenum;
        }

        public void setBindphonenum(String bindphonenum) {
            this.bindphonenum = bindphonenum;
        }
    }


}
