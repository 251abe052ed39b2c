/*
 * Gives each service the shared CommonClass and SharePref instances and the APIView from
 * Controller as fields, which are set when the subclass instance is built.
 */
package com.jalsatix.mypspl.Service;

import android.app.Service;

import com.jalsatix.mypspl.Utils.CommonClass;
import com.jalsatix.mypspl.Utils.SharePref;
import com.jalsatix.mypspl.app.Controller;
import com.jalsatix.mypspl.mvp.views.APIView;

public abstract class BaseService extends Service {

    protected CommonClass commonClass = CommonClass.mInstance;
    protected SharePref sharePref = SharePref.mInstance;
    protected APIView API = Controller.getAPI();
}
