// Stand-in for the hot-fix library's marker class (com.dodola.rocoo), named only in dead code.
package com.dodola.rocoo;

public class Hack {
}
