// Stand-in for b, an R8-renamed type of the PhonePe intent SDK (not served): the key its object factory resolves to the SDK's preference store (c_2).
package jmjou;

public interface b {
}
