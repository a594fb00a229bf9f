// Stand-in for a Bugly SDK internal type that the project's com/tencent/bugly/crashreport/crash/b/a.java names; an empty class.
package com.tencent.bugly;

public class b {
}
