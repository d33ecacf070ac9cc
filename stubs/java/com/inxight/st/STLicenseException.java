// Plain stand-in for the com.inxight.st library class STLicenseException.
package com.inxight.st;

public class STLicenseException extends Exception {
    public STLicenseException(String message) {
        super(message);
    }
}
