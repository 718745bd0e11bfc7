/*
 * Callback that takes one info string through returnWXInfoToh5.
 */
package com.example.zxjt108.ui.activity.urlInterface;

public interface IReturnWXInfoToH5 {
    void returnWXInfoToh5(String wxInfo);

}
