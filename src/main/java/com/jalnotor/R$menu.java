/*
 * Holds the ID of the only menu resource, main, for MenuInflater.inflate.
 */
package com.jalnotor;

public final class R$menu {
    public static final int main=0x7f0c0000;
}
