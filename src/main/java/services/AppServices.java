/*
 * Static accessors that hand screens the preferences, session, user repository and API client held
 * by SpeedTestEngine; each call asks the engine again, so nothing is cached here.
 */
package services;

import android.content.SharedPreferences;

import core.SpeedTestEngine;
import core.UserRepository;

import network.ApiService;

import sessions.Session;

/** The service locator under the name some screens use. */
public final class AppServices {
    private AppServices() {
    }

    public static SharedPreferences preferences() { return SpeedTestEngine.getPreferences(); }

    public static Session session() { return SpeedTestEngine.getSession(); }

    public static UserRepository userRepository() { return SpeedTestEngine.userRepository(); }

    public static ApiService api() { return SpeedTestEngine.getApi(); }
}
