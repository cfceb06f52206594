package app.errors;

import app.script.ScriptEngine;
import zg.m_2;

public final class PresentationControllerFactory {

    public static final PresentationEvents create(ScriptEngine jsEngine, String distributorID, String userID, String offerType) {
        m_2.g(jsEngine, "jsEngine");
        m_2.g(distributorID, "distributorID");
        m_2.g(userID, "userID");
        m_2.g(offerType, "offerType");
        // Every controller gets the same fixed name "HYPRPresentationController", whatever the
        // distributor, user or offer type.
        return new HyprPresentationController(jsEngine, distributorID, userID, offerType, "HYPRPresentationController");
    }
}
