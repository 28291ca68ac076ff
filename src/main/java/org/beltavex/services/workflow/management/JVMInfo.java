package org.beltavex.services.workflow.management;

public class JVMInfo {

	// byteCityNum表示单位数。0表示以字节为单位，1表示以KB为单位，2表示以MB为单位
	public JVMInfo() {

	}

	public static long getJVMTotalM(int byteCityNum) {
		long byteCity = 1;
		// Then I can do use the Runtime to return the total memory available
		// to the JVM
		switch (byteCityNum) {
		case 0:
			byteCity = 1;
			break;
		case 1:
			byteCity = 1024;
			break;
		case 2:
			byteCity = 1024 * 1024;
			break;
		default:
			byteCity = 1;
			break;
		}
		return Runtime.getRuntime().totalMemory() / byteCity;

	}

	public static long getJVMMaxM(int byteCityNum) {
		long byteCity = 1;
		// Then I can do use the Runtime to return the maximum memory the JVM
		// will attempt to use
		switch (byteCityNum) {
		case 0:
			byteCity = 1;
			break;
		case 1:
			byteCity = 1024;
			break;
		case 2:
			byteCity = 1024 * 1024;
			break;
		default:
			byteCity = 1;
			break;
		}
		return Runtime.getRuntime().maxMemory() / byteCity;

	}

	public static long getJVMFreeM(int byteCityNum) {
		long byteCity = 1;
		// Then I can do use the Runtime to return the free memory in the JVM
		switch (byteCityNum) {
		case 0:
			byteCity = 1;
			break;
		case 1:
			byteCity = 1024;
			break;
		case 2:
			byteCity = 1024 * 1024;
			break;
		default:
			byteCity = 1;
			break;
		}
		return Runtime.getRuntime().freeMemory() / byteCity;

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
