// Stand-in for the Passport SDK's PassportJsbMethodException: a JS bridge method's failure, with
// the code and message the page receives.
package com.xiaomi.passport.jsb;

public class PassportJsbMethodException extends Exception {
    public final int code;

    public PassportJsbMethodException(int code, String message) {
        super(message);
        this.code = code;
    }
}
