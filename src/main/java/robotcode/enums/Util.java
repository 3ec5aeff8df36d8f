/*
 * Static helpers for the Swing combo boxes in block editing windows, plus small parsers for text
 * read back from project files. The variable-list fillers put a leading text entry first, then the
 * current variables, then globals when editing a subroutine. The selection helpers fall back to
 * index 0, which is that leading entry. Readers turn the selection back into a Variable or an
 * Integer, and return null when it is neither. llenaCombo and seleccionaSeguro detach the combo's
 * action listeners while they change it and then reattach them, so those changes fire no events.
 */
package robotcode.enums;

import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JComboBox;
import javax.swing.JComponent;

import robotcode.Main;
import robotcode.ObjetosParaEventoBloque;
import robotcode.declaracion.Variable;

public class Util {

    /**
     * Adds the optional text t first, then the variables of o, then the main program's variables
     * when o is a subroutine and Main.variablesGlobales is set; a null j does nothing, but o must
     * not be null.
     */
    public static void actualizaComboVariables(JComboBox j, String t, ObjetosParaEventoBloque o) {
        if (j == null) {
            return;
        }
        j.removeAllItems();
        if (t != null) {
            j.addItem(t);
        }

        Iterator<Variable> i = o.getIteradorVariables();
        while (i.hasNext()) {
            j.addItem(i.next());
        }
        // ponemos globales en el caso de que estemos en una subrutina.
        if (o.esSubrutina() && Main.variablesGlobales) {
            i = Main.getObjetoParaBloque().getIteradorVariables();
            while (i.hasNext()) {
                j.addItem(i.next());
            }
        }
    }

    /**
     * Adds objetos[i] through objetos[n-1]; an n below 1 means the whole array, so llenaComboTipo
     * passing 0,0 adds every Tipo. With i=1 and n=3, only objetos[1] and objetos[2] are added.
     */
    public static void llenaCombo(JComboBox j, Object[] objetos, int i, int n) {
        // Inhabilitar los listeners correspondientres
        ActionListener[] al = j.getActionListeners();
        for (ActionListener actionListener : al) {
            j.removeActionListener(actionListener);
        }

        j.removeAllItems();
        if (n < 1) {
            n = objetos.length;
        }
        for (; i < n; i++) {
            j.addItem(objetos[i]);
        }

        // regresamos los escuchadores
        for (ActionListener actionListener : al) {
            j.addActionListener(actionListener);
        }
    }

    /**
     * A null choice selects the first entry, which in combos filled by actualizaComboVariables is
     * the leading text item.
     */
    public static void setSelectedObject(Object s, JComboBox j) {
        if (s == null) {
            j.setSelectedIndex(0);
        } else {
            j.setSelectedItem(s);
        }
    }

    public static void setEnableSecure(boolean s, JComponent o) {
        if (o != null) {
            o.setEnabled(s);
        }
    }

    /**
     * Same as the three-argument version, with "Constante" as the leading entry to mark the choice
     * of a constant instead of a variable.
     */
    public static void actualizaComboVariables(JComboBox j, ObjetosParaEventoBloque o) {
        if (j == null) {
            return;
        }
        j.removeAllItems();
        j.addItem("Constante");

        Iterator<Variable> i = o.getIteradorVariables();
        while (i.hasNext()) {
            j.addItem(i.next());
        }
        // ponemos globales en el caso de que estemos en una subrutina.
        if (o.esSubrutina() && Main.variablesGlobales) {
            i = Main.getObjetoParaBloque().getIteradorVariables();
            while (i.hasNext()) {
                j.addItem(i.next());
            }
        }
    }

    public static void selectItemFromVariable(JComboBox j, Variable v) {
        if (v != null) {
            j.setSelectedItem(v);
        } else {
            j.setSelectedIndex(0);
        }
    }

    /**
     * Prefers the variable, then the constant i, then the first entry.
     */
    public static void selectItemFromVariable(JComboBox j, Variable v, Integer i) {
        if (v != null) {
            j.setSelectedItem(v);
        } else if (i != null) {
            j.setSelectedItem(i);
        } else {
            j.setSelectedIndex(0);
        }
    }

    /**
     * A selection that is not a Variable, such as "Constante" or an Integer, makes the cast throw,
     * so the result is null; no selection also gives null.
     */
    public static Variable getValueFromCombo(JComboBox j) {
        Variable v;
        try {
            v = (Variable) j.getSelectedItem();
        } catch (Exception e) {
            v = null;
        }
        return v;
    }

    public static String getTextFromVariable(Variable v, String s) {
        if (v == null) {
            return s;
        } else {
            return v.toString();
        }
    }

    /**
     * concat is appended only after a variable's text; a null variable returns s unchanged.
     */
    public static String getTextFromVariable(Variable v, String concat, String s) {
        if (v == null) {
            return s;
        }
        else {
            return v.toString() + concat;
        }
    }

    /**
     * Parses the selection's text, so both an Integer and a numeric string work; non-numeric text
     * or no selection gives null.
     */
    public static Integer getConstantFromCombo(JComboBox j) {
        Integer i;
        try {
            String s = j.getSelectedItem().toString();
            i = Integer.parseInt(s);
        } catch (Exception e) {
            i = null;
        }
        return i;
    }

    public static void seleccionaSeguro(JComboBox j, Object t) { // Seleccionamos sin disparar los escuchadores del combo
        ActionListener[] al = j.getActionListeners();
        for (ActionListener actionListener : al) {
            j.removeActionListener(actionListener);
        }

        j.setSelectedItem(t);
        for (ActionListener actionListener : al) {
            j.addActionListener(actionListener);
        }
    }

    /**
     * The cast succeeds for any Variable and also for a null selection, so a non-empty combo with
     * nothing selected returns true.
     */
    public static boolean isVariableSelected(JComboBox jCombo) {
        if (jCombo.getItemCount() < 1) {
            return false;
        } else {
            try {
                Variable v = (Variable) jCombo.getSelectedItem();
                return true;
            } catch (Exception e) {
            }
        }
        return false;
    }

    public static void llenaComboTipo(JComboBox jTipo) {
        Util.llenaCombo(jTipo, robotcode.declaracion.Tipo.values(), 0, 0);
    }

    /**
     * Treats empty text the same as null.
     */
    public static String validaString(String text) { // se obtiene desde un texto, no necesariamente desde variabñes
        if (text == null || text.isEmpty()) {
            return null;
        } else {
            return text;
        }
    }

    /**
     * A non-numeric string is not caught here: Integer.parseInt throws NumberFormatException to
     * the caller.
     */
    public static Integer validaInt(String text) { // se obtiene desde un texto, no necesariamente desde una variable
        if (text == null || text.isEmpty()) {
            return null;
        } else {
            return Integer.parseInt(text);
        }
    }

    /**
     * The literal text "null" read from a file maps back to null; s itself must not be null.
     */
    static public String leeExpresion(String s) {
        if (s.equals("null")) {
            return null;
        } else {
            return s;
        }
    }

    static public String leeVariable(String s) {
        return null;
    }

    /**
     * Rejoins arr[start] onward with ':' between pieces; for example ["x","a","b"] with start 1
     * gives "a:b". A first piece equal to "null" gives null.
     */
    public static String collapse(String[] arr, int start) {
        String s = "";
        int end = arr.length - 1;
        if (arr[start].equals("null")) {
            return null;
        }
        for (int i = start; i < arr.length; i++) {
            s += arr[i];
            if (i < end) {
                s += ":";
            }
        }
        return s;
    }
}
