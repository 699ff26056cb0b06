// Stand-in for the gainwise Linker library's text range (obfuscated e; not served): start and end.
package com.gainwise.linker;

public class e {
    public int a;
    public int b;
}
