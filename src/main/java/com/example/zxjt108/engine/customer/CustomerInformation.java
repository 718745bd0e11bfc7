/*
 * Holds one customer's session data in a single lazily created, process-wide instance that any
 * caller reaches through getCarInfoInstance(). Name, ID number and phone number are handed to
 * StringCipher.encrypt with the per-run key on every set and decrypted on every get, so callers
 * pass and receive plain text while the fields hold the cipher output. Every other field is stored
 * exactly as given. clearCustomerInfo() resets most fields by calling the same setters, so the
 * encrypted ones also go through the cipher.
 */
package com.example.zxjt108.engine.customer;

import com.example.zxjt108.crypto.StringCipher;

import java.security.SecureRandom;

public class CustomerInformation {
    /** A fresh key for each run: the encrypted values live only in this object, in this process. */
    private static final String KEY = String.format("%016x", new SecureRandom().nextLong());
    private int id ;
    private int queueId;
    private String phoneNumber;
    private String cookie;
    private String education;
    private String job;
    private String nativePlace;
    private String industry;
    private String postAddress;
    private String name;
    private String idNum;
    private String csc;
    private String passWord;
    private String entryPassWord;
    private String departmentId;
    private String departmentName;
    private int status;
    private String className;
    private  String question;
    private String attentionJsons;
    private String thirdBank;
    private String area;
    private  boolean isFromWebContainer;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getQueueId() {
        return queueId;
    }

    public void setQueueId(int queueId) {
        this.queueId = queueId;
    }

    /**
     * Declared volatile for the double-checked locking below; without it, another thread could see
     * a non-null reference to an object whose construction it cannot yet fully see.
     */
    private static volatile CustomerInformation insatance = null;
    private CustomerInformation(){}

    /**
     * The first null test skips the lock once the instance exists. The second test, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static CustomerInformation getCarInfoInstance(){
        if(insatance==null){
            synchronized (CustomerInformation.class) {
                if (insatance == null) {
                    insatance = new CustomerInformation();
                }
            }
        }
        return insatance;
    }
    /**
     * StringCipher.init() runs before every encrypt or decrypt call in this class. The method is
     * synchronized on the instance so it cannot interleave with a concurrent setPhoneNumber.
     */
    public synchronized String getPhoneNumber(){
        StringCipher.init();
        return StringCipher.decrypt(KEY,phoneNumber);
    }

    /**
     * The field receives only the output of encrypt, never the plain number passed in.
     */
    public synchronized void setPhoneNumber(String phoneNumber){
        StringCipher.init();
        this.phoneNumber = StringCipher.encrypt(KEY,phoneNumber);
    }

    /**
     * From here, cookie, profile, branch, status and password values are kept as given with no
     * encryption. They are synchronized on the same instance lock as the encrypted fields.
     */
    public synchronized String getCookie() {
        return cookie;
    }

    public synchronized void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public synchronized String getEducation() {
        return education;
    }

    public synchronized void setEducation(String education) {
        this.education = education;
    }

    public synchronized String getJob() {
        return job;
    }

    public synchronized void setJob(String job) {
        this.job = job;
    }

    public synchronized String getNativePlace() {
        return nativePlace;
    }

    public synchronized void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public synchronized String getIndustry() {
        return industry;
    }

    public synchronized void setIndustry(String industry) {
        this.industry = industry;
    }

    public synchronized String getPostAddress() {
        return postAddress;
    }

    public synchronized void setPostAddress(String postAddress) {
        this.postAddress = postAddress;
    }

    public synchronized String getCsc() {
        return csc;
    }

    public synchronized void setCsc(String csc) {
        this.csc = csc;
    }

    public synchronized String getPassWord() {
        return passWord;
    }

    public synchronized void setPassWord(String passWord) {
        this.passWord = passWord;
    }
    public synchronized String getEntryPassWord() {
        return entryPassWord;
    }

    public synchronized void setEntryPassWord(String entryPassWord) {
        this.entryPassWord = entryPassWord;
    }
    /**
     * Follows the same init-then-decrypt pattern as getPhoneNumber, using the same per-run KEY.
     */
    public synchronized String getName() {
        StringCipher.init();
        return StringCipher.decrypt(KEY,name);
    }

    public synchronized String getIdNum() {
        StringCipher.init();
        return StringCipher.decrypt(KEY,idNum);
    }

    public synchronized String getDepartmentId() {
        return departmentId;
    }

    public synchronized String getDepartmentName() {
        return departmentName;
    }

    public synchronized int getStatus() {
        return status;
    }

    public synchronized void setName(String name) {
        StringCipher.init();
        this.name = StringCipher.encrypt(KEY,name);
    }

    public synchronized void setIdNum(String idNum) {
        StringCipher.init();
        this.idNum = StringCipher.encrypt(KEY,idNum);
    }

    public synchronized void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public synchronized void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public synchronized void setStatus(int status) {
        this.status = status;
    }

    /**
     * These accessors, like those for id and queueId, are not synchronized, so the instance lock
     * does not order their reads and writes across threads.
     */
    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setClassName(String name){
        this.className = name;
    }

    public String getClassName(){
        return className;
    }
    public void setVideoQuestion(String question){
        this.question = question;
    }
    public String getVideoQuestion(){
        return question;
    }

    public void setAttentionJson(String json){
        this.attentionJsons = json;
    }

    public String getAttentionJsons(){
        return attentionJsons;
    }

    public void setIsFrom(boolean isFrom){
        this.isFromWebContainer = isFrom;
    }

    public boolean getIsFrom(){
        return isFromWebContainer;
    }

    /**
     * Each call re-fetches the same singleton. Name, ID number and phone number are set to null
     * through encrypt rather than assigned directly. Area, the attention JSON, queueId and the
     * web-container flag are not reset here and keep their values.
     */
    public  static void clearCustomerInfo(){
        getCarInfoInstance().setCookie(null);
        getCarInfoInstance().setCsc(null);
        getCarInfoInstance().setDepartmentId(null);
        getCarInfoInstance().setDepartmentName(null);
        getCarInfoInstance().setEducation(null);
        getCarInfoInstance().setEntryPassWord(null);
        getCarInfoInstance().setIdNum(null);
        getCarInfoInstance().setIndustry(null);
        getCarInfoInstance().setJob(null);
        getCarInfoInstance().setName(null);
        getCarInfoInstance().setNativePlace(null);
        getCarInfoInstance().setPassWord(null);
        getCarInfoInstance().setPhoneNumber(null);
        getCarInfoInstance().setPostAddress(null);
        getCarInfoInstance().setClassName(null);
        getCarInfoInstance().setVideoQuestion(null);
        getCarInfoInstance().setStatus(0);
        getCarInfoInstance().setId(0);
    }

}
