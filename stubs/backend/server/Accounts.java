/* Part of the back-end stand-in (see Backend): the app's server, which can't be had here. */
package server;

import java.util.LinkedHashMap;
import java.util.Map;

/** Sign-in, a service that can't be had here: answers from the seed users. */
class Accounts {

	static void register() {
		Backend.METHODS.put("Login", Accounts::login);
	}

	/** name, pwd: the user's profile as the ydjtLogin preferences keep it, or "0" when the
	 *  name is unknown or the password wrong. */
	static String login(Backend.Request request) {
		Map<String, Object> user = Data.find("users", "userid", request.get("name"));
		if (user == null || !Data.text(user, "password").equals(request.get("pwd"))) {
			return "0";
		}
		Map<String, Object> profile = new LinkedHashMap<>();
		profile.put("uxm", user.get("name"));
		profile.put("ulx", user.get("type"));
		profile.put("ubmid", user.get("dept"));
		profile.put("utx", user.get("HeadImage"));
		profile.put("utime", user.get("role"));
		return Data.json(profile);
	}
}
