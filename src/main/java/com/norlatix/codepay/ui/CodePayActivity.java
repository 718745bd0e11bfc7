package com.norlatix.codepay.ui;

import com.norlatix.common.ui.pub.CommonActivity;

/**
 * Host of the code page (norlatix.codePay); one instance, brought back to the top when entered
 * again (the entry's CLEAR_TOP and SINGLE_TOP).
 */
public class CodePayActivity extends CommonActivity {
}
