/*
 * Base for Illustrator bindings in which every doScript overload except doScript(File), and also
 * quit, restart and getDocumentName, throws UnsupportedOperationException. Only doScript(File),
 * doCloseScript, getDocumentSize, getDocumentFullName, getName and getVersion are left for
 * subclasses.
 */
package net.dallefen.dtp;

import java.io.File;
import java.util.List;

/**
 * Adobe Illustratorと連携するためのクラス
 */
public abstract class Illustrator implements DtpApplication {

    @Override
    public String doScript(File jsxFile, List<Object> args) throws JsxErrorException, JsxScriptException {
        // Callers going through DtpApplication get an unchecked exception here, not
        // JsxScriptException, so their catch blocks for the declared exceptions do not handle it.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String doScript(String jsxScript) throws JsxErrorException, JsxScriptException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String doScript(String jsxScript, List<Object> args) throws JsxErrorException, JsxScriptException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String doScript(File jsxFile, boolean appActivate) throws JsxScriptException, JsxErrorException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String doScript(File jsxFile, List<Object> args, boolean appActivate) throws JsxErrorException, JsxScriptException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String doScript(String jsxScript, boolean appActivate) throws JsxScriptException, JsxErrorException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String doScript(String jsxScript, List<Object> args, boolean appActivate) throws JsxErrorException, JsxScriptException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * quit declares no checked exceptions, so code holding an Illustrator reference can call it
     * without a try block; it still throws the unchecked UnsupportedOperationException.
     */
    @Override
    public void quit() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void restart() throws JsxScriptException, JsxErrorException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String getDocumentName() throws JsxScriptException, JsxErrorException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
