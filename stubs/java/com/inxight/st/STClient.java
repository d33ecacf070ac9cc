// Plain stand-in for the com.inxight.st library interface STClient.
package com.inxight.st;

public interface STClient {
}
