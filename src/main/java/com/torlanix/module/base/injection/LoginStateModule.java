package com.torlanix.module.base.injection;

import com.torlanix.module.base.account.PageChecker;

/**
 * The login component's page checker role.
 */
public interface LoginStateModule extends PageChecker {
}
