package valtatra.redcart.commons.helpers;

import java.util.regex.Pattern;

public class ValidationUtils {

    /**
     * A bare Indian mobile number: 10 digits starting with 6 to 9, with no "+91" or other prefix,
     * e.g. "9876543210".
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^[6-9]\\d{9}$");

    /**
     * An Indian PIN code: 6 digits, the first one not 0, e.g. "560001".
     */
    private static final Pattern PINCODE_PATTERN = Pattern.compile("^[1-9]\\d{5}$");

    public static boolean isValidPhone(String phone) {
        return phone != null && PHONE_PATTERN.matcher(phone).matches();
    }

    public static boolean isValidPincode(String pincode) {
        return pincode != null && PINCODE_PATTERN.matcher(pincode).matches();
    }
}
