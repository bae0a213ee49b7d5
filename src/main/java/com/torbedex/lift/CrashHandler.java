/*
 * Handles uncaught exceptions: it broadcasts global_exit_app, captures the throwable's stack trace
 * as text, appends the thread id and app version name, and writes the result to a new
 * timestamp-named .log file in the errorLog subdirectory from FileUtils. It then starts
 * CrashToastThread to show a toast, waits one second and kills its own process.
 */
package com.torbedex.lift;

import android.content.Context;
import android.content.Intent;

import com.torbedex.lift.utils.FileUtils;
import com.torbedex.lift.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序,并将错误信息写入日志文件.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * Package-private so CrashToastThread can read it for its toast; a null value only skips the
	 * broadcast here.
	 */
	Context context;

	/**
	 * Points at the report file of the most recent crash.
	 */
	private File logFile;

	public CrashHandler(Context context) {
		this.context = context;
	}

	/**
	 * Returns the package's versionName, or an empty string when it is null, empty, or the package
	 * lookup throws.
	 */
	private static String getVersionName(Context context) {
		try {
			String str = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionName;
			if ((str != null) && (str.length() > 0))
				return str;
			else
				return "";
		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * Broadcasts global_exit_app, then writes the stack trace, thread id and version to errorLog.
	 * It then shows a toast from another thread, waits one second and kills the process.
	 */
	@Override
	public final void uncaughtException(Thread thread,
			Throwable throwable) {
		StringBuilder builder = new StringBuilder();
		if (context != null) {
			context.sendBroadcast(new Intent("global_exit_app"));
		}
		PrintStream printStream = null;
		ByteArrayOutputStream byteStream = null;
		try {
			byteStream = new ByteArrayOutputStream();
			printStream = new PrintStream(byteStream);
			throwable.printStackTrace(printStream);
			byte[] bytes = byteStream.toByteArray();
			builder.append(new String(bytes));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (printStream != null)
					printStream.close();
				if (byteStream != null)
					byteStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		long threadId = thread.getId();
		LogUtils.log("Thread.getName()=" + thread.getName() + " id="
				+ threadId + " state=" + thread.getState() + ", info = "
				+ builder.toString());
		// The log line above carries only the stack trace; thread id and version are appended
		// afterwards, so only the file gets them.
		builder.append("\n").append("threadId=" + threadId);
		builder.append("\n").append(
				"currentVersion=" + getVersionName(context));
		String reportInfo = builder.toString();
		File dirFile = FileUtils.getSubDir(context, "errorLog");
		// Named by current epoch milliseconds, e.g. a value of 1234 gives 1234.log.
		logFile = new File(dirFile, System.currentTimeMillis() + ".log");
		// An existing file of that name is deleted and recreated below; otherwise the errorLog
		// directory is created if absent.
		if (logFile.exists()) {
			logFile.delete();
		} else {
			File parentDir = logFile.getParentFile();
			parentDir.mkdirs();
		}
		FileOutputStream fileOutputStream = null;
		try {
			logFile.createNewFile();
			fileOutputStream = new FileOutputStream(logFile);
			// getBytes encodes with the platform default charset.
			fileOutputStream.write(reportInfo.getBytes());
		} catch (Exception ee) {
			ee.printStackTrace();
		} finally {
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		CrashToastThread toastThread = new CrashToastThread(
				this);
		toastThread.start();
		try {
			// Gives the toast thread up to one second before the process ends; an interrupted
			// sleep is ignored.
			Thread.sleep(1000L);
		} catch (Exception e) {
		}
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
