package org.beltavex.services.workflow.management;

public class JVMInfo {

	// unitNum表示单位数。0表示以字节为单位，1表示以KB为单位，2表示以MB为单位
	public JVMInfo() {

	}

	public static long getJVMTotalM(int unitNum) {
		long unitBytes = 1;
		// Then I can do use the Runtime to return the total memory available
		// to the JVM
		switch (unitNum) {
		case 0:
			unitBytes = 1;
			break;
		case 1:
			unitBytes = 1024;
			break;
		case 2:
			unitBytes = 1024 * 1024;
			break;
		default:
			unitBytes = 1;
			break;
		}
		return Runtime.getRuntime().totalMemory() / unitBytes;

	}

	public static long getJVMMaxM(int unitNum) {
		long unitBytes = 1;
		// Then I can do use the Runtime to return the maximum memory the JVM
		// will attempt to use
		switch (unitNum) {
		case 0:
			unitBytes = 1;
			break;
		case 1:
			unitBytes = 1024;
			break;
		case 2:
			unitBytes = 1024 * 1024;
			break;
		default:
			unitBytes = 1;
			break;
		}
		return Runtime.getRuntime().maxMemory() / unitBytes;

	}

	public static long getJVMFreeM(int unitNum) {
		long unitBytes = 1;
		// Then I can do use the Runtime to return the free memory in the JVM
		switch (unitNum) {
		case 0:
			unitBytes = 1;
			break;
		case 1:
			unitBytes = 1024;
			break;
		case 2:
			unitBytes = 1024 * 1024;
			break;
		default:
			unitBytes = 1;
			break;
		}
		return Runtime.getRuntime().freeMemory() / unitBytes;

	}

	public static void main(String[] args) {
		System.out.println(JVMInfo.getJVMTotalM(0) + " byte");
		System.out.println(JVMInfo.getJVMTotalM(1) + " k");
		System.out.println(JVMInfo.getJVMTotalM(2) + " m");
		System.out.println(JVMInfo.getJVMMaxM(0) + " byte");
		System.out.println(JVMInfo.getJVMMaxM(1) + " k");
		System.out.println(JVMInfo.getJVMMaxM(2) + " m");
		System.out.println(JVMInfo.getJVMFreeM(0) + " byte");
		System.out.println(JVMInfo.getJVMFreeM(1) + " k");
		System.out.println(JVMInfo.getJVMFreeM(2) + " m");

	}

}
