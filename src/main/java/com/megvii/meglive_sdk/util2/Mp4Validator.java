/*
 * Decides whether a file looks like an MP4 by walking its boxes, each headed by a 4-byte
 * big-endian size and a 4-byte type. Boxes are skipped by their size, except moov, which is
 * entered by stepping over just its 8-byte header so that its children, including trak, are read
 * in the same loop. The result is true once ftyp, moov and trak have all been seen. A bad size, a
 * second ftyp or moov, reaching the end, or more than one second of scanning gives false.
 */
package com.megvii.meglive_sdk.util2;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class Mp4Validator {

	/**
	 * 读取 Big-Endian 格式的 4 字节整数
	 */
	private static int readBigEndianInt(byte[] nums) {
		// E.g. bytes 00 00 01 00 give 256. Sizes with the top bit set come out negative.
		return ((nums[0] & 0xFF) << 24) | ((nums[1] & 0xFF) << 16) | ((nums[2] & 0xFF) << 8) | ((nums[3] & 0xFF) << 0);
	}

	/**
	 * 判断文件是否为 MP4 格式
	 *
	 * @param absPath 文件路径
	 * @return true: 是有效的MP4文件, false: 不是有效的MP4文件
	 */
	public static boolean isMp4File(String absPath) throws IOException {
		AppMethodBeat.x(68572);
		if (absPath == null || "".equals(absPath)) {
			AppMethodBeat.B(68572);
			return false;
		}
		File file = new File(absPath);
		if (!file.exists()) {
			AppMethodBeat.B(68572);
			return false;
		}
		RandomAccessFile rdf = new RandomAccessFile(absPath, "r");
		try {
		boolean hasFtyp = false; // 是否有 ftyp Box
		boolean hasMoov = false; // 是否有 moov Box
		boolean hasTrak = false; // 是否有 trak Box
		byte[] nums = new byte[4];
		byte[] types = new byte[4];
		long curPos = 0; // 当前已读位置
		long length = rdf.length(); // 文件大小
		long startCheckTime = System.currentTimeMillis();
		while (curPos < length) {
			rdf.seek(curPos);
			rdf.read(nums);
			rdf.read(types);
			long boxSize = readBigEndianInt(nums);
			// Rejects size 0, sizes of 2^31 and above (read as negative) and boxes running past
			// the end of the file. Size 1 passes here because its 64-bit size is only read
			// afterwards.
			if (boxSize <= 0 || boxSize > (length - curPos)) {
				rdf.close();
				AppMethodBeat.B(68572);
				return false;
			}
			// Box 长度为 1 代表使用 8 bytes largesize
			if (boxSize == 1) {
				byte[] longSize = new byte[8];
				rdf.read(longSize);
				boxSize = readBigEndianLong(longSize);
			}
			String boxType = readBoxType(types);
			if (!"".equals(boxType)) {
				if (boxType.equals("ftyp")) {
					if (hasFtyp) {
						rdf.close();
						AppMethodBeat.B(68572);
						return false;
					}
					hasFtyp = true;
					curPos += boxSize;
				} else if (boxType.equals("moov")) {
					if (hasMoov) {
						rdf.close();
						AppMethodBeat.B(68572);
						return false;
					}
					// E.g. a moov at offset 100 moves the next read to 108, its first child.
					curPos += 8;// 跳过 moov 头部，继续读取其子 Box
					hasMoov = true;
				} else {
					if (boxType.equals("trak")) {
						hasTrak = true;
					}
					curPos += boxSize;
				}
			} else {
				curPos += boxSize;
			}
			// 必须包含 ftyp，moov，trak 这 3 个 Box
			if (hasFtyp && hasMoov && hasTrak) {
				rdf.close();
				AppMethodBeat.B(68572);
				return true;
			} else if (System.currentTimeMillis() - startCheckTime > 1000L) {
				break;
			}
		}
		} catch (IOException e) {
			rdf.close();
			throw e;
		}
		rdf.close();
		AppMethodBeat.B(68572);
		return false;
	}

	/**
	 * 得到 Box 类型名字
	 */
	private static String readBoxType(byte[] typeNums) {
		AppMethodBeat.x(68581);
		// Decodes with the platform default charset. Bytes that form no known name simply match
		// none of the type checks.
		String type = new String(typeNums);
		AppMethodBeat.B(68581);
		return type;
	}

	/**
	 * 读取 Big-Endian 格式的 8 字节整数
	 */
	private static long readBigEndianLong(byte[] longSize) {
		AppMethodBeat.x(68587);
		ByteBuffer buffer = ByteBuffer.allocate(8);
		buffer.put(longSize, 0, 8);
		((Buffer) buffer).flip();
		long value = buffer.getLong();
		AppMethodBeat.B(68587);
		return value;
	}
}
