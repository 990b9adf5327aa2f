// Stand-in for the IronSource SDK's obfuscated throwable that NullChecks names.
package a;

public class h_2 extends RuntimeException {
}
