package cn.zenvaro.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Calls the back-end's web methods. Each call posts its name/value pairs to
 * SERVICE_URL2 + "ws/" + method and returns the reply text, or "0" when there
 * is none or the call fails. In the everycanforStr* family the first half of
 * the arguments are the parameter names, the second half their values in the
 * same order, and the last argument is the web method; an empty name marks an
 * unused slot.
 */
public class WebServiceUtil {

	/** The back-end's address, ending in "/"; the setting lygzs.server points it elsewhere. */
	public static String SERVICE_URL2 = System.getProperty("lygzs.server", "http://localhost:8013/");

	public static String getURL2() {
		return SERVICE_URL2;
	}

	public static String everycanforStr(String n1, String n2, String n3, String n4,
			String v1, String v2, String v3, int v4, String method) {
		return call(method, n1, n2, n3, n4, v1, v2, v3, v4);
	}

	public static String everycanforStr2(String n1, String n2, String n3, String n4, String n5, String n6,
			String v1, String v2, String v3, String v4, String v5, int v6, String method) {
		return call(method, n1, n2, n3, n4, n5, n6, v1, v2, v3, v4, v5, v6);
	}

	public static String everycanforStr3(String n1, String n2, String n3, String n4, String n5, String n6,
			String n7, String v1, String v2, String v3, String v4, String v5, int v6, String v7, String method) {
		return call(method, n1, n2, n3, n4, n5, n6, n7, v1, v2, v3, v4, v5, v6, v7);
	}

	public static String everycanforStr4(String n1, String n2, String n3, String n4, String n5, String n6,
			String v1, String v2, String v3, int v4, int v5, int v6, String method) {
		return call(method, n1, n2, n3, n4, n5, n6, v1, v2, v3, v4, v5, v6);
	}

	public static String everycanforStrx(String n1, String n2, String n3, String n4, String n5,
			String v1, String v2, String v3, int v4, String v5, String method) {
		return call(method, n1, n2, n3, n4, n5, v1, v2, v3, v4, v5);
	}

	public static String everycanforStrxmgl2(String n1, String n2, String n3, String n4, String n5,
			String n6, String n7, String n8, String v1, String v2, String v3, String v4, String v5,
			String v6, int v7, String v8, String method) {
		return call(method, n1, n2, n3, n4, n5, n6, n7, n8, v1, v2, v3, v4, v5, v6, v7, v8);
	}

	public static String everycanforStrxmglnew(String n1, String n2, String n3, String n4, String n5,
			String n6, String n7, String n8, String v1, String v2, String v3, String v4, String v5,
			String v6, int v7, String v8, String method) {
		return call(method, n1, n2, n3, n4, n5, n6, n7, n8, v1, v2, v3, v4, v5, v6, v7, v8);
	}

	public static String everycanforStrxmglnew1(String n1, String n2, String n3, String n4, String n5,
			String n6, String n7, String n8, String n9, String v1, String v2, String v3, String v4,
			String v5, String v6, int v7, String v8, String v9, String method) {
		return call(method, n1, n2, n3, n4, n5, n6, n7, n8, n9, v1, v2, v3, v4, v5, v6, v7, v8, v9);
	}

	/** 53 parameter names, their 53 values, then the web method. */
	public static String everycanforStrzdxm3(String... namesValuesMethod) {
		int n = namesValuesMethod.length - 1;
		Object[] pairs = new Object[n];
		System.arraycopy(namesValuesMethod, 0, pairs, 0, n);
		return call(namesValuesMethod[n], pairs);
	}

	public static String ZSDTSave(int ID, String XMID, String GZQK, String XGWT, String XDTH,
			String GCMC, String XMLX, String Title, String BY1, String BY2, String TJTime,
			String userid, String username, String GZDiary_JD, String GZDiary_WD,
			String GZDiary_WZ, String State, String BY3) {
		return call("ZSDTSave", "ID", "XMID", "GZQK", "XGWT", "XDTH", "GCMC", "XMLX", "Title", "BY1",
				"BY2", "TJTime", "userid", "username", "GZDiary_JD", "GZDiary_WD", "GZDiary_WZ",
				"State", "BY3", ID, XMID, GZQK, XGWT, XDTH, GCMC, XMLX, Title, BY1, BY2, TJTime,
				userid, username, GZDiary_JD, GZDiary_WD, GZDiary_WZ, State, BY3);
	}

	public static String ZSXMsave(int GCXX_ID, String GCXX_JDZCH, String GCXX_GCMC,
			String GCXX_GCDD, String GCXX_LX, String GCXX_ZTMC, String GCXX_ZT, String GCXX_BZ,
			String userid, String username, String Flag) {
		return call("ZSXMsave", "GCXX_ID", "GCXX_JDZCH", "GCXX_GCMC", "GCXX_GCDD", "GCXX_LX",
				"GCXX_ZTMC", "GCXX_ZT", "GCXX_BZ", "userid", "username", "Flag", GCXX_ID,
				GCXX_JDZCH, GCXX_GCMC, GCXX_GCDD, GCXX_LX, GCXX_ZTMC, GCXX_ZT, GCXX_BZ, userid,
				username, Flag);
	}

	/** Saves a check-in: QDXX_ID 0 makes a new one for userid, another id edits that one. */
	public static String QDSave(int QDXX_ID, String QDXX_SX, String QDXX_JD, String QDXX_WD,
			String QDXX_DZ, String QDXX_BZ, String QDXX_XMID, String QDXX_XMMC, String QDXX_XMKH,
			String userid) {
		return call("QDSave", "QDXX_ID", "QDXX_SX", "QDXX_JD", "QDXX_WD", "QDXX_DZ", "QDXX_BZ",
				"QDXX_XMID", "QDXX_XMMC", "QDXX_XMKH", "userid", QDXX_ID, QDXX_SX, QDXX_JD, QDXX_WD,
				QDXX_DZ, QDXX_BZ, QDXX_XMID, QDXX_XMMC, QDXX_XMKH, userid);
	}

	public static String GZDiaryPYSave(String ID, String State, String Remark, String userid,
			String handler) {
		return call("GZDiaryPYSave", "ID", "State", "Remark", "userid", "handler", ID, State,
				Remark, userid, handler);
	}

	private static String call(String method, Object... namesThenValues) {
		int half = namesThenValues.length / 2;
		try {
			StringBuilder body = new StringBuilder();
			for (int i = 0; i < half; i++) {
				String name = String.valueOf(namesThenValues[i]);
				if (name.length() == 0) {
					continue;
				}
				Object value = namesThenValues[half + i];
				body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(name, "UTF-8"))
						.append('=').append(URLEncoder.encode(value == null ? "" : value.toString(), "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(SERVICE_URL2 + "ws/" + method)
					.openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(30000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "0";
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				reply.write(buffer, 0, n);
			}
			in.close();
			String text = reply.toString("UTF-8");
			return text.length() == 0 ? "0" : text;
		} catch (Exception e) {
			return "0";
		}
	}
}
