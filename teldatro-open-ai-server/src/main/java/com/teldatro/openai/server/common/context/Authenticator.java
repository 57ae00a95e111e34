/*
 * Holds the client and user of the current request for each thread behind a single lazily created
 * instance. Each thread sees only the ClientInfo it set, while the login-platform flag is one
 * field shared by all threads.
 */
package com.teldatro.openai.server.common.context;

import com.teldatro.openai.common.model.privilege.UsersPojo;
import com.teldatro.openai.server.common.base.ClientInfo;

public class Authenticator {
	
	private ThreadLocal<ClientInfo> currentClient = new ThreadLocal<ClientInfo>();
	
	private boolean isLoginPlatform;

	public ClientInfo getCurrentClient() {
		return currentClient.get();
	}
	
	public void setCurrentClient(ClientInfo clientInfo) {
		currentClient.set(clientInfo);
	}

	public UsersPojo getCurrentUser() {
		ClientInfo ci = currentClient.get();
		return ci == null ? null : ci.getUser();
	}
	
	/**
	 * Creates and stores a ClientInfo for this thread first if none exists, so a user can be set
	 * before any client.
	 */
	public void setCurrentUser(UsersPojo currentUser) {
		ClientInfo clientInfo = currentClient.get();
		if (clientInfo == null) {
			clientInfo = new ClientInfo();
			currentClient.set(clientInfo);
		}
		clientInfo.setUser(currentUser);
	}

	public String  getPlatform() {
		ClientInfo ci = currentClient.get();
		return ci == null ? null : ci.getClient();
	}
	public ClientInfo  getClientInfo() {
		return currentClient.get();
	}

	public boolean isLoginPlatform() {
		return isLoginPlatform;
	}

	public void setLoginPlatform(boolean isLoginPlatform) {
		this.isLoginPlatform = isLoginPlatform;
	}
	
	private static  Authenticator instance;
	
	private Authenticator(){}
	
	/**
	 * Synchronized so that concurrent first calls create just one instance.
	 */
	public static synchronized Authenticator getInstance() {
		if (instance == null) {
			instance = new Authenticator();
		}
		return instance;
	} 
}
