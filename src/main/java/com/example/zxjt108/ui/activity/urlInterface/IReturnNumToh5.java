/*
 * Callback that takes a type and a number, both as strings.
 */
package com.example.zxjt108.ui.activity.urlInterface;

public interface IReturnNumToh5 {
    void returnToH5(String type, String num);
}
