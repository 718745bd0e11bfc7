// Stand-in for AnyChat's business-centre UserItem: a user the call centre knows.
package com.bairuitech.bussinesscenter;

public class UserItem {
    private final int userId;
    private final String userName;

    public UserItem(int userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
