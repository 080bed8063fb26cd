/*
 * Holds image bytes in a static, numbered, in-memory cache and serves each image once over HTTP.
 * cacheImage reads a stream to the end, picks a type from its first bytes and hands the bytes to
 * CacheControl, which stores them in its newest CacheBlock and returns the number. doGet parses
 * that number from the path info, finds the block whose range covers it and writes the bytes with
 * an image/ content type. Block ages are counted in seconds from class load; each store first
 * drops expired blocks and may open a new block.
 */
package com.borland.internetbeans;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ImageServer extends HttpServlet {
	/**
	 * Static so that the static cacheImage and every servlet instance share one cache.
	 */
	private static CacheControl cache = new CacheControl();
	private static String path;
	private static final byte[] PNG_SIGNATURE;
	private static final byte[] GIF_SIGNATURE;
	private static final int BUFFER_SIZE = 8192;

	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String pathInfo = request.getPathInfo();
		// A request with no path info gets 204 and no body.
		if (pathInfo == null || pathInfo.length() == 0) {
			response.setStatus(HttpServletResponse.SC_NO_CONTENT);
		} else {
			int imageNumber;
			try {
				// substring(1) drops the leading slash, so "/42" gives 42; "/" or "/abc" throw
				// NumberFormatException.
				imageNumber = Integer.parseInt(pathInfo.substring(1));
			} catch (NumberFormatException e) {
				// Integer.MIN_VALUE lets a bad number go through the normal lookup instead of
				// failing the request.
				imageNumber = Integer.MIN_VALUE;
			}

			ImageData data = cache.retrieveImage(imageNumber);
			// Null covers a number outside every block and an image already served, since
			// retrieval clears its slot; both give 404.
			if (data == null) {
				response.setStatus(HttpServletResponse.SC_NOT_FOUND);
			} else {
				response.setContentType(data.imageType);
				ServletOutputStream outputStream = response.getOutputStream();
				data.binaryData.writeTo(outputStream);
			}
		}

	}

	/**
	 * Compares the first 8 header bytes with PNG_SIGNATURE, then the first 4 with GIF_SIGNATURE;
	 * any other input is labelled jpeg, so header must hold at least 8 bytes.
	 */
	private static String detectImageType(byte[] header) {
		boolean matches = true;

		int i;
		for(i = 0; i < 8; ++i) {
			if (header[i] != PNG_SIGNATURE[i]) {
				matches = false;
				break;
			}
		}

		if (matches) {
			return "png";
		} else {
			matches = true;

			for(i = 0; i < 4; ++i) {
				if (header[i] != GIF_SIGNATURE[i]) {
					matches = false;
					break;
				}
			}

			if (matches) {
				return "gif";
			} else {
				return "jpeg";
			}
		}
	}

	public static int cacheImage(InputStream stream) {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream(BUFFER_SIZE);
		int byteCount = 0;
		byte[] header = new byte[8];

		String imageType;
		try {
			// Marking before reading and resetting after lets the caller read the stream again,
			// where the stream supports mark.
			stream.mark(Integer.MAX_VALUE);
			stream.read(header);
			imageType = detectImageType(header);
			buffer.write(header);
			byteCount += 8;

			int nextByte;
			while((nextByte = stream.read()) != -1) {
				buffer.write(nextByte);
				++byteCount;
			}

			stream.reset();
		} catch (IOException e) {
			// On a read failure nothing is stored and 0 is returned; the first block starts at 1.
			return 0;
		}

		return cache.storeImage(imageType, buffer);
	}

	public static String getPath() {
		return path;
	}

	/**
	 * Adds a trailing slash, so "/img" becomes "/img/"; a null argument throws
	 * NullPointerException at endsWith.
	 */
	public static void setPath(String newPath) {
		path = newPath;
		if (!path.endsWith("/")) {
			path = path + '/';
		}

	}

	static {
		GIF_SIGNATURE = new byte[]{71, 73, 70, 56};
		PNG_SIGNATURE = new byte[]{-119, 80, 78, 71, 13, 10, 26, 10};
		// Runs after the signatures are set, giving the default path "/servlet/" plus the class
		// name plus "/".
		setPath("/servlet/" + ImageServer.class.getName());
	}

	/**
	 * blocks[0..currentIndex] are the live blocks, oldest first, with ascending first numbers;
	 * entries above currentIndex are ignored.
	 */
	private static class CacheControl {
		private CacheBlock[] blocks;
		private int currentIndex;
		/**
		 * Seconds, matching CacheBlock.getAge; with 5 blocks the whole cache lifetime is 300
		 * seconds.
		 */
		private int blockLifetime = 60;
		private int maxBlocks = 5;
		private static final int MAX_IMAGE_NUMBER = 1000000000;

		/**
		 * Scans newest to oldest and returns the first block starting at or below the number; with
		 * blocks starting at 1 and 1051, 1060 picks the second and 20 the first.
		 */
		private synchronized CacheBlock findBlock(int imageNumber) {
			for(int index = this.currentIndex; index >= 0; --index) {
				CacheBlock block = this.blocks[index];
				if (block.getFirstImageNumber() <= imageNumber) {
					return block;
				}
			}

			return null;
		}

		public ImageData retrieveImage(int imageNumber) {
			CacheBlock block = this.findBlock(imageNumber);
			return block != null ? block.retrieveImage(imageNumber) : null;
		}

		/**
		 * Once the newest block is older than blockLifetime, opens a block 1000 past its next
		 * number (start 1 with 50 images gives 1051); with all 5 slots used, the last block keeps
		 * taking images.
		 */
		private void addBlockIfDue() {
			if (this.currentIndex != this.maxBlocks - 1) {
				if (this.blocks[this.currentIndex].getAge() > this.blockLifetime) {
					int firstNumber = this.blocks[this.currentIndex].getNextImageNumber() + 1000;
					this.blocks[++this.currentIndex] = new CacheBlock(firstNumber);
				}

			}
		}

		/**
		 * Wraps numbering to 1 once the start reaches MAX_IMAGE_NUMBER and leaves a single live
		 * block.
		 */
		private void resetToBlock(int firstNumber) {
			if (firstNumber >= MAX_IMAGE_NUMBER) {
				firstNumber = 1;
			}

			this.blocks[0] = new CacheBlock(firstNumber);
			this.currentIndex = 0;
		}

		// Drops the blocks older than the whole cache lifetime and returns the block to store into.
		private synchronized CacheBlock rotateBlock() {
			int lastExpired = -1;

			int i;
			// Blocks are in age order, so the scan stops at the first block not older than maxAge.
			for(i = 0; i <= this.currentIndex && this.blocks[i].getAge() > this.maxAge(); ++i) {
				lastExpired = i;
			}

			// When every live block has expired, restarts with one block numbered from the last
			// block's next number.
			if (lastExpired == this.currentIndex) {
				this.resetToBlock(this.blocks[lastExpired].getNextImageNumber());
			} else {
				if (lastExpired >= 0) {
					// Moves survivors down: with currentIndex 3 and lastExpired 1, blocks 2 and 3
					// go to 0 and 1 and currentIndex becomes 1.
					int shift = lastExpired + 1;

					for(i = shift; i <= this.currentIndex; ++i) {
						this.blocks[i - shift] = this.blocks[i];
					}

					this.currentIndex -= shift;
				}

				this.addBlockIfDue();
			}

			return this.blocks[this.currentIndex];
		}

		private int maxAge() {
			return this.maxBlocks * this.blockLifetime;
		}

		public int storeImage(String imageType, ByteArrayOutputStream data) {
			return this.rotateBlock().storeImage(imageType, data);
		}

		public CacheControl() {
			this.blocks = new CacheBlock[this.maxBlocks];
			this.resetToBlock(1);
		}
	}

	/**
	 * Holds images numbered consecutively from firstNumber; count always equals images.size().
	 */
	private static class CacheBlock {
		private int firstNumber;
		private int count = 0;
		private List images = new ArrayList();
		private int createdAt;
		/**
		 * Set once at class load; createdAt and getAge are whole seconds since then.
		 */
		private static long epochMillis = System.currentTimeMillis();

		public synchronized ImageData retrieveImage(int imageNumber) {
			// Number 55 in a block starting at 51 with 10 images is index 4.
			int index = imageNumber - this.firstNumber;
			if (index >= 0 && index < this.count) {
				ImageData data = (ImageData)this.images.get(index);
				// Clearing the slot makes each image retrievable once; the index stays valid for
				// later numbers.
				this.images.set(index, null);
				return data;
			} else {
				return null;
			}
		}

		public synchronized int storeImage(String imageType, ByteArrayOutputStream data) {
			this.images.add(new ImageData("image/" + imageType, data));
			// Returns the number before incrementing, so the first image gets firstNumber.
			return this.firstNumber + this.count++;
		}

		public synchronized int getNextImageNumber() {
			return this.firstNumber + this.count;
		}

		public int getFirstImageNumber() {
			return this.firstNumber;
		}

		public int getAge() {
			return elapsedSeconds() - this.createdAt;
		}

		private static int elapsedSeconds() {
			return(int)((System.currentTimeMillis() - epochMillis) / 1000L);
		}

		public CacheBlock(int firstNumber) {
			this.firstNumber = firstNumber;
			this.createdAt = elapsedSeconds();
		}
	}

	private static class ImageData {
		public String imageType;
		public ByteArrayOutputStream binaryData;

		public ImageData(String imageType, ByteArrayOutputStream binaryData) {
			this.imageType = imageType;
			this.binaryData = binaryData;
		}
	}
}
