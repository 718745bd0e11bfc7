/*
 * Holds three public mutable strings, each null until assigned.
 */
package com.norlatix.wallet.data;

// 三段文字
public class TextTriple {
    public String firstText;
    public String secondText;
    public String thirdText;
}
