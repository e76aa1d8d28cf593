package com.fentebex.tools;

import java.math.BigInteger;
import java.security.MessageDigest;

public class MD5 {
	/** 小写十六进制的 MD5（UTF-8） */
	public static String toMD5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
