// Stand-in for the PhonePe UPI SDK's object-factory key type (R8 name jmjou.b; not served).
package jmjou;

public class b {
}
