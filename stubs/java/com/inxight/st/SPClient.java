// Plain stand-in for the com.inxight.st library interface SPClient.
package com.inxight.st;

public interface SPClient {
}
