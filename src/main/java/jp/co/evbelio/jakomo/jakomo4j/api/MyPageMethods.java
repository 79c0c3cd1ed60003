/*
 * Declares two getters that supply URL strings, one for auth login and one for the profile.
 */
package jp.co.evbelio.jakomo.jakomo4j.api;

/**
 * Jakomo JakomoAPI基本操作
 * 
 */
public interface MyPageMethods {

	String getAuthLoginUrl();

	String getProfileUrl();
}
