package com.zalrezo.sszs.function.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.zalrezo.sszs.Jobs;

import com.zalrezo.sszs.JobTestCase;
import com.zalrezo.sszs.function.main.MainActivity;
import com.zalrezo.sszs.tools.login.LoginMagaer;

import org.junit.Test;

/** The start and the account jobs (issue 8). */
public class AccountJobsTest extends JobTestCase {
    @Test
    public void loginWithPasswordOpensMainAsThatUser() {
        MainActivity main = Jobs.loginNewUser();
        assertNotNull(LoginMagaer.getInstance().getmUserInfo().pcEasemobUserInfo);
        assertEquals(LoginMagaer.getInstance().getmUserInfo().UserName,
                ((android.widget.TextView) main.findViewById(com.zalrezo.sszs.R.id.tv_title)).getText().toString());
    }
}
