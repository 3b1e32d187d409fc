package com.SeldaDor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * PostMortemReportExceptionHandler is a listener-class to get notified about
 * uncaught exceptions in your activity. If an exception occurs, and you use an
 * instance of this, the exception will be written to a file in the app's
 * private storage.
 * 
 * Furthermore you can use the file to send the report to your development
 * team/developer.
 * 
 */
public class PostMortemReportExceptionHandler implements
		Thread.UncaughtExceptionHandler, Runnable {
	private Thread.UncaughtExceptionHandler mDefaultUEH; // Default Exception
															// Handler
	public static final String ExceptionReportFilename = "postmortem.trace";
	private Activity mApp = null;

	// Default e-mail address for sending the exception reports

	private static final String MSG_SENDTO = "support@mail.example";
	// Subject line for sending the exception reports

	private static final String MSG_SUBJECT_TAG = "Exception Report";
	// Message body of the mail with the exception reports

	private static final String MSG_BODY = "Please help by sending this email. No personal information is being sent (you can check by reading the rest of the email).";

	/**
	 * Constructor required to initialize the default exception handler and set
	 * the context.
	 * 
	 * @param app
	 *            The activity that you want to handle exceptions for
	 */
	public PostMortemReportExceptionHandler(Activity app) {
		mApp = app;
		// Captures whatever default handler is installed now, so after this instance is made the
		// default, crashes can still be passed on to the previous one.
		mDefaultUEH = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	protected void finalize() throws Throwable {
		// Restores the previous handler only if nothing has replaced this instance as the default
		// since.
		if (Thread.getDefaultUncaughtExceptionHandler().equals(this))
			Thread.setDefaultUncaughtExceptionHandler(mDefaultUEH);
		// Associate the old trace handler to the uncaught exceptions
		super.finalize();
	}

	public void uncaughtException(Thread t, Throwable e) {
		// The report is written first because the default handler normally ends the process.
		submit(e); // Submit the stack trace to the method

		// Run the default handler
		if (mDefaultUEH != null) {
			mDefaultUEH.uncaughtException(t, e);
		}
	}

	/**
	 * Get the debug report as single string representation of the exception
	 * stack trace and the execution environment.
	 * 
	 * @param aException
	 *            The exception to report
	 * @return Report as string
	 */
	public String getDebugReport(Throwable aException) {
		// The "#0." pattern always prints the decimal separator, so frame 1 is numbered "1." and
		// frame 12 "12.".
		NumberFormat theFormatter = new java.text.DecimalFormat("#0.");
		String theErrReport = "";

		theErrReport += mApp.getPackageName()
				+ " generated the following exception:\n";
		theErrReport += aException.toString() + "\n\n";

		StackTraceElement[] theStackTrace = aException.getStackTrace();
		// An empty top-level trace skips the whole cause chain here; the block further down then
		// prints only the direct cause.
		if (theStackTrace.length > 0) {
			theErrReport += "--------- Stack trace ---------\n";
			for (int i = 0; i < theStackTrace.length; i++) {
				theErrReport += theFormatter.format(i + 1) + "\t"
						+ theStackTrace[i].toString() + "\n";
			}

			// Walks aException down the cause chain, so afterwards it is the last throwable and
			// has no cause.
			while (aException.getCause() != null) {
				theErrReport += "----------- Cause -----------\n";
				theStackTrace = aException.getCause().getStackTrace();
				theErrReport += aException.getCause().toString() + "\n\n";

				for (int i = 0; i < theStackTrace.length; i++) {
					theErrReport += theFormatter.format(i + 1) + "\t"
							+ theStackTrace[i].toString() + "\n";
				}
				aException = aException.getCause();
			}
			theErrReport += "-------------------------------\n\n";
		}

		// This is true only when the top-level stack trace was empty, because otherwise the loop
		// above already consumed every cause.
		Throwable theCause = aException.getCause();
		if (theCause != null) {
			theErrReport += "----------- Cause -----------\n";
			theErrReport += theCause.toString() + "\n\n";
			theStackTrace = theCause.getStackTrace();
			for (int i = 0; i < theStackTrace.length; i++) {
				theErrReport += theFormatter.format(i + 1) + "\t"
						+ theStackTrace[i].toString() + "\n";
			}
			theErrReport += "-----------------------------\n\n";
		}

		theErrReport += LevelBuilder.ERROR;
		PackageInfo pi;

		PackageManager pm = mApp.getPackageManager();
		try {
			pi = pm.getPackageInfo(this.mApp.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// Fall back to placeholder version info
			pi = new PackageInfo();
			pi.versionName = "unknown";
			pi.versionCode = 69;
		}

		Date theDate = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd_HH.mm.ss_zzz");

		theErrReport += "-------- Environment --------\n";
		theErrReport += "Time\t=" + sdf.format(theDate) + "\n";
		theErrReport += "Device\t=" + Build.FINGERPRINT + "\n";
		try {
			// MANUFACTURER is read reflectively; if the lookup fails, the Make line is left out
			// instead of breaking the report.
			Field theMfrField = Build.class.getField("MANUFACTURER");
			theErrReport += "Make\t=" + theMfrField.get(null) + "\n";
		} catch (SecurityException e) {
			// Ignored
		} catch (NoSuchFieldException e) {
			// Ignored
		} catch (IllegalArgumentException e) {
			// Ignored
		} catch (IllegalAccessException e) {
			// Ignored
		}
		theErrReport += "Model\t=" + Build.MODEL + "\n";
		theErrReport += "Product\t=" + Build.PRODUCT + "\n";
		theErrReport += "App\t\t=" + mApp.getPackageName();
		theErrReport += ", version " + pi.versionName + " (build "
				+ pi.versionCode + ")\n";
		theErrReport += "Locale=" + mApp.getResources().getConfiguration().locale.getDisplayName()
				+ "\n";
		theErrReport += "-----------------------------\n\n";
		theErrReport += "END REPORT.";

		return theErrReport;
	}

	/**
	 * Saves the report to a private file.
	 * 
	 * @param aReport
	 *            The report
	 */
	protected void saveDebugReport(String aReport) {
		// Save the report as a file
		try {
			// MODE_PRIVATE replaces any existing file, so only the latest report is kept. A failed
			// write drops the report silently.
			FileOutputStream theFile = mApp.openFileOutput(
					ExceptionReportFilename, Context.MODE_PRIVATE);
			theFile.write(aReport.getBytes());
			theFile.close();
		} catch (IOException e) {
			// Ignored
		}
	}

	/**
	 * Reads the debug report from the private file, opens a mail
	 * composer and lets the user submit the report.
	 */
	public void sendDebugReportToAuthor() {
		// Get the filestream
		try {
			String theTrace = "";

			// Line endings are rewritten as "\n", including one after the last line.
			BufferedReader theReader = new BufferedReader(
					new InputStreamReader(
							mApp.openFileInput(ExceptionReportFilename)));
			String theLine;
			while ((theLine = theReader.readLine()) != null) {
				theTrace += theLine + "\n";
			}
			theReader.close();

			// Success? Send report!
			if (sendDebugReportToAuthor(theTrace)) {
				// Remove trace-file, send was ok!
				mApp.deleteFile(ExceptionReportFilename);
			}
		} catch (FileNotFoundException e) {
			// Ignored
		} catch (IOException e) {
			// Ignored
		}
	}

	/**
	 * @param aReport
	 *            The report to send; null means there is nothing to send
	 * @return true if the report was handed to a mail app or there was nothing to send
	 */
	public Boolean sendDebugReportToAuthor(String aReport) {
		// A null report counts as success, so the caller deletes the file.
		if (aReport != null) {
			// Create the intent and set e-mail as MIME type
			Intent theIntent = new Intent(android.content.Intent.ACTION_SEND);
			String theSubject = mApp.getTitle() + " " + MSG_SUBJECT_TAG;
			String theBody = "\n"
					+ MSG_BODY + "\n\n" + aReport + "\n\n";

			theIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { MSG_SENDTO });
			theIntent.putExtra(Intent.EXTRA_TEXT, theBody);
			theIntent.putExtra(Intent.EXTRA_SUBJECT, theSubject);
			// The message/rfc822 type limits the choice to mail apps.
			theIntent.setType("message/rfc822");

			// Check if an on-device application can handle this intent
			Boolean hasSendRecipients = (mApp.getPackageManager()
					.queryIntentActivities(theIntent, 0).size() > 0);

			// startActivity is only called when some activity matches. Otherwise false is
			// returned, and the trace file stays for a later attempt.
			if (hasSendRecipients) {
				mApp.startActivity(theIntent);
				return true;
			}
		} else {
			// Nothing to send
			return true;
		}

		return false;
	}

	/**
	 * Posted through runOnUiThread so the mail intent is started on the UI thread.
	 */
	public void run() {
		sendDebugReportToAuthor();
	}

	/**
	 * Submit a stack trace to the activity's thread, and allows the developer
	 * to send the resulting report.
	 * 
	 * @param e
	 *            The throwable to report
	 */
	public void submit(Throwable e) {
		String theErrReport = getDebugReport(e);
		saveDebugReport(theErrReport);
		// On the UI thread this runs at once. From another thread it is only queued, and it may
		// never run if the process ends first.
		mApp.runOnUiThread(this);
	}
}
