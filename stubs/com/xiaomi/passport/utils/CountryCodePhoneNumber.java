// Stand-in for the Passport SDK's CountryCodePhoneNumber: the "+NN" form of a country calling code.
package com.xiaomi.passport.utils;

public class CountryCodePhoneNumber {
    public static String getCountryCodeAsString(int countryCode) {
        return "+" + countryCode;
    }
}
