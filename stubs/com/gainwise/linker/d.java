// Stand-in for the gainwise Linker library's link click listener (obfuscated d; not served).
package com.gainwise.linker;

public interface d {
    default void a(String clickedText) {
    }
}
