// Stand-in for the gainwise Linker library's link entry (obfuscated a; not served): keyword text,
// its matched ranges, colour and underline flag.
package com.gainwise.linker;

import java.util.ArrayList;

public class a_2 {
    public String d;
    public ArrayList<e> e;
    public int f;
    public boolean g;
}
