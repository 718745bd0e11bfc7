/*
 * Gson target for the basic-information reply. The root key "CustomInfoBean" maps to
 * BasicInfoList, which inherits resultCode and messageInfo from BaseBean and carries two objects:
 * a short customer record under "personalinfo" and a detailed profile under "customInfo". Every
 * class exposes getters only, so values come from parsing alone. Any key absent from the reply
 * leaves its field null, or 0 for the int id.
 */
package com.example.zxjt108.engine.beaninfor;

import com.example.zxjt108.engine.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 基本信息接口的json解析
  */

public class BasicInfo {
    @SerializedName("CustomInfoBean")
    private BasicInfoList CustomInfoBean;
    /**
     * Returns the parsed "CustomInfoBean" object, or null when that key is missing.
     */
    public BasicInfoList geBasicInfoBean(){
        return CustomInfoBean;
    }
    public class BasicInfoList extends BaseBean{


        @SerializedName("personalinfo")
        private PersonalinfoEntity personalinfo;//json对象，
        /**
         * Gson matches keys case-sensitively, so "CustomInfo" in a reply would leave this null.
         */
        @SerializedName("customInfo")
        private PersonInfo customInfo;//json对象，

        /**
         * Returns the "customInfo" object, the detailed profile, not the "personalinfo" record.
         */
        public PersonInfo getPersonInfoDetail() {
            return customInfo;
        }
        public PersonalinfoEntity getPersonalinfoEntity() {
            return personalinfo;
        }

    }

    /**
     * Short customer record; its custname, orgid, departname, idno and bindphonenum keys also
     * exist in PersonInfo.
     */
    public class PersonalinfoEntity {
        /**
         * id : 53
         * orgid : 99999
         * custname : 测试的
         * departname : 外呼未分配
         * bindphonenum :
         */

        @SerializedName("id")
        private int id;
        /**
         * A String field, so Gson accepts a JSON number or text here, while id must be numeric.
         */
        @SerializedName("orgid")
        private String orgid;
        @SerializedName("custname")
        private String custname;
        @SerializedName("departname")
        private String departname;
        @SerializedName("idno")
        private String idno;
        @SerializedName("bindphonenum")
        private String bindphonenum;

        public int getId() {
            return id;
        }

        public String getOrgid() {
            return orgid;
        }

        public String getCustname() {
            return custname;
        }

        public String getDepartname() {
            return departname;
        }

        public String getIdno() {
            return idno;
        }

        public String getBindphonenum() {
            return bindphonenum;
        }
    }


    /**
     * Detailed profile with twenty string fields. Coded values such as profession and idtype are
     * kept as the raw text sent, e.g. "3" rather than a number.
     */
    public class PersonInfo{


        /**
         * Kept as text, so it must be converted before any numeric comparison.
         */
        @SerializedName("score")
        private String score;
        ///性别
        @SerializedName("sex")
        private String sex;
        @SerializedName("custname")
        private String custname;

        ///客户类型
        @SerializedName("usertype")
        private String usertype;

/*职业（1：公务员 2：教师 3：医护 4：金融行业 5：互联网 6：制造业 7：银行 8：个体户 9：学生 10：律师  11：IT 军人 12：自由职业者 13：服务业 14：司机 15：媒体 16：通信 17：其他）*/
        @SerializedName("profession")
        private String profession;//职业
        /**
         * Same key as in PersonalinfoEntity; the two objects are parsed independently.
         */
        @SerializedName("orgid")
        private String orgid;
        @SerializedName("bindphonenum")
        private String bindphonenum;///电话

        //注册地
        @SerializedName("native_place")
        private String native_place;
        //台量等级
        @SerializedName("levName")
        private String levName;
        //台量评分
        @SerializedName("lev")
        private String lev;


        //行业
        @SerializedName("industry")
        private String industry;

        /**
         * Raw id-type code as sent; nothing here maps it to a label.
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
        /**
         * Stays in whatever text format the server sends; no date parsing happens here.
         */
        @SerializedName("birthday")
        private String birthday;//生日

        public String getZipcodetwo() {
            return zipcodetwo;
        }

        public String getUsertype() {
            return usertype;
        }

        public String getSex() {
            return sex;
        }

        public String getScore() {
            return score;
        }

        public String getProfession() {
            return profession;
        }

        public String getOrgid() {
            return orgid;
        }



        public String getNative_place() {
            return native_place;
        }

        public String getLevName() {
            return levName;
        }

        public String getLev() {
            return lev;
        }

        public String getIndustry() {
            return industry;
        }

        public String getIdtype() {
            return idtype;
        }

        public String getIdno() {
            return idno;
        }

        public String getHomeaddresstwo() {
            return homeaddresstwo;
        }

        public String getEdu() {
            return edu;
        }

        public String getDepartname() {
            return departname;
        }

        public String getDepartmanager() {
            return departmanager;
        }

        public String getCustname() {
            return custname;
        }

        public String getDepartcity() {
            return departcity;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getBindphonenum() {
            return bindphonenum;
        }


    }


}
