/*
 * Holds the settings of one motor-command block: output pin, speed, a stop condition in degrees or
 * milliseconds, an optional synchronized partner pin with its percentage, and stop, coast and
 * stop-all flags. Each numeric setting can instead come from a Variable. Static factories pick the
 * subclass for the language returned by Main.getModo(), and that subclass renders getCuerpoC. The
 * hash methods share instances keyed by trimmed comment text in BloqueMotor's map. Loading goes
 * through leeDespachaHijos, which stores variable references as indices, so actualiza must run
 * afterwards to turn them into Variable objects; guardaHijos writes the same tags back.
 */
package robotcode.motor;

import java.io.PrintStream;

import javax.swing.JComboBox;

import robotcode.Bloque;
import robotcode.Main;
import robotcode.ObjetosParaEventoBloque;
import robotcode.archivo.Archivo;
import robotcode.declaracion.Variable;
import robotcode.enums.TipoDato;
import robotcode.enums.Util;

public abstract class Motor
{
    /**
     * Starts true; MotorGrafico.get clears it once the block has been filled from the window.
     */
    boolean nuevo = true;
    String comentario;
    int direccion;
    TipoPinMotor nMotor;
    int velocidad;
    /**
     * 0 means no condition, 1 a rotation in degrees and 2 a wait in milliseconds, as toString and
     * MotorNXC read it.
     */
    int nCondicion;
    int valorCondicion;
    int nPID;
    int porcentajeSinronizacion;
    TipoPinMotor sincronizado;
    Variable vCondicion;
    Variable vMotor;
    Variable vSincrono;
    /**
     * Variable indices read from a file, kept until actualiza resolves them against
     * ObjetosParaEventoBloque.
     */
    int iVCondicion;
    int iVMotor;
    int iVSincrono;
    boolean altoTodos;
    boolean alto;
    boolean coast;
    int seleccion;
    int theta;
    int distancia;
    Variable vTheta;
    Variable vDistancia;

    /**
     * Builds an empty motor for pin n in the current language; ANSIC and PICC share MotorANSIC,
     * and a mode with no case gives null.
     */
    public static Motor MotorImplementation(TipoPinMotor n)
    {
        Motor m;
        switch (Main.getModo())
        {
            case RobotC:
                m = new MotorRobotC(n);
                break;
            case NXC:
                m = new MotorNXC(n);
                break;
            case ANSIC:
            case PICC:
                m = new MotorANSIC(n);
                break;
            case Arduino:
                m = new MotorArduino(n);
                break;
            default:
                m = null;
                break;
        }
        return m;
    }

    /**
     * Subclasses may override this to offer other pins; the base passes TipoPinMotor.values() with
     * the bounds 0 and 3 to Util.llenaCombo.
     */
    public void llenaComboMotorOverride(JComboBox jM)
    {
        Util.llenaCombo(jM, TipoPinMotor.values(), 0, 3);
    }

    public void llenaComboMotor(JComboBox jM)
    {
        llenaComboMotorOverride(jM);
        // Ninguno is appended after the override's items so that choosing no motor stays possible.
        jM.addItem(TipoPinMotor.Ninguno);
    }

    /**
     * Returns the motor shared under the trimmed comment m, creating and registering one when
     * absent: a snapshot of the window me if given, otherwise an empty motor with no pin.
     * Whitespace-only text returns null. The returned motor's comentario is then set to m
     * untrimmed, and since the instance is shared the change shows in every holder of that
     * reference.
     */
    public static Motor hash(String m, MotorGrafico me)
    {
        Motor sr = null;
        if (m == null) return null;

        String nombre = m.trim();

        if (!nombre.isEmpty())
        {
            sr = BloqueMotor.get(nombre);
            if (sr == null)
            {
                if (me == null)
                {
                    sr = MotorImplementation(TipoPinMotor.Ninguno);
                }
                else
                {
                    sr = me.guardaVentanaEnBloque();
                }
                BloqueMotor.put(nombre, sr);
            }
        }

        if (sr != null) sr.comentario = m;
        return sr;
    }

    /**
     * Registers m under its trimmed comment if that key is free and returns the instance stored
     * there, which may be a different motor already registered. A null comment returns m itself,
     * while a whitespace-only one returns null.
     */
    public static Motor hash(Motor m)
    {
        Motor sr = null;
        if (m == null) return null;
        String nombre = m.comentario;
        if (nombre == null) return m;
        nombre = nombre.trim();

        if (!nombre.isEmpty())
        {
            sr = BloqueMotor.get(nombre);
            if (sr == null)
            {
                BloqueMotor.put(nombre, m);
                sr = m;
            }
        }

        return sr;
    }

    public void setComentario(String s)
    {
        comentario = s;
    }

    /**
     * Converts an existing motor to the current language's subclass through the copy constructor,
     * keeping its settings.
     */
    public static Motor UpdateImplementation(Motor mv)
    {
        Motor m;
        switch (Main.getModo())
        {
            case RobotC:
                m = new MotorRobotC(mv);
                break;
            case NXC:
                m = new MotorNXC(mv);
                break;
            case ANSIC:
            case PICC:
                m = new MotorANSIC(mv);
                break;
            case Arduino:
                m = new MotorArduino(mv);
                break;
            default:
                m = null;
                break;
        }
        return m;
    }

    /**
     * Starts with nMotor null; hayMotor compares only with Ninguno, so it returns true for such an
     * instance until a pin is assigned.
     */
    protected Motor(String comentario)
    {
        this.direccion = 0;
        this.nMotor = null;
        // Both pin and comment constructors start at speed 70, no condition and no synchronized
        // partner.
        this.velocidad = 70;
        this.nCondicion = 0;
        this.valorCondicion = 0;
        this.nPID = 0;
        this.sincronizado = TipoPinMotor.Ninguno;
        this.comentario = comentario;
        vCondicion = null;
        vMotor = null;
        vSincrono = null;
    }

    protected Motor(TipoPinMotor nMot)
    {
        this.direccion = 0;
        this.nMotor = nMot;
        this.velocidad = 70;
        this.nCondicion = 0;
        this.valorCondicion = 0;
        this.nPID = 0;
        this.sincronizado = TipoPinMotor.Ninguno;
        this.comentario = null;
        vCondicion = null;
        vMotor = null;
        vSincrono = null;
    }

    /**
     * Copies settings and variable references but not nuevo or the pending variable indices.
     */
    protected Motor(Motor m)
    {
        // The copy also leaves seleccion, theta, distancia and their variables at defaults, and
        // nuevo starts true from its initializer.
        this.alto = m.alto;
        this.coast = m.coast;
        this.altoTodos = m.altoTodos;
        this.direccion = m.direccion;
        this.nMotor = m.nMotor;
        this.velocidad = m.velocidad;
        this.nCondicion = m.nCondicion;
        this.valorCondicion = m.valorCondicion;
        this.nPID = m.nPID;
        this.sincronizado = m.sincronizado;
        this.porcentajeSinronizacion = m.porcentajeSinronizacion;
        this.vCondicion = m.vCondicion;
        this.vMotor = m.vMotor;
        this.vSincrono = m.vSincrono;
        this.comentario = m.comentario;
    }

    protected boolean hayMotor()
    {
        return nMotor != TipoPinMotor.Ninguno;
    }

    protected boolean hayCondicion()
    {
        return nCondicion != 0;
    }

    protected boolean hayPID()
    {
        return nPID > 0;
    }

    /**
     * Null counts as no partner, the same as Ninguno.
     */
    protected boolean haySincronizacion()
    {
        return !(sincronizado == null || sincronizado == TipoPinMotor.Ninguno);
    }

    public String getMotorText()
    {
        String sMotor;
        if (nMotor == TipoPinMotor.Ninguno) sMotor = nMotor.toString();
        else sMotor = "motor " + nMotor;
        return sMotor;
    }

    public abstract String getCuerpoC(Bloque b);

    /**
     * A chosen variable takes precedence over the literal: with vMotor null and velocidad 70 the
     * text is "70", otherwise it is the variable's text.
     */
    public String getTextoVelocidad()
    {
        String out;
        if (vMotor == null) out = velocidad + "";
        else out = vMotor.toString();
        return out;
    }

    public String getTextoCondicion()
    {
        String out;
        if (vCondicion == null) out = valorCondicion + "";
        else out = vCondicion.toString();
        return out;
    }

    public String getTextoSincronizacion()
    {
        String out;
        if (vSincrono == null) out = porcentajeSinronizacion + "";
        else out = vSincrono.toString();
        return out;
    }

    /**
     * Builds the one- or two-line summary used as a source comment, e.g. pin A, speed 70,
     * condition 2 with value 500 and partner B at 10 gives "motorA=70 x 500ms" then
     * "motorB=sincrono(10)"; with no motor it is empty.
     */
    @Override
    public String toString()
    {
        String out = "";
        switch (Main.getModo())
        {
            default:
                if (hayMotor())
                {
                    out = "motor" + nMotor;
                    out += "=" + getTextoVelocidad();
                    switch (nCondicion)
                    {
                        case 1:
                            out += " x " + getTextoCondicion() + "°";
                            break;
                        case 2:
                            out += " x " + getTextoCondicion() + "ms";
                            break;
                    }
                    if (haySincronizacion()) out += "\nmotor" + sincronizado + "=sincrono(" + getTextoSincronizacion() + ")";
                }
                else
                {
                    out = "";
                }
                return out;
        }
    }

    /**
     * Applies one saved tag whose value is at cad[2] and returns false for tags it does not
     * handle, letting the caller try others. Variable tags fill only the pending indices, so
     * actualiza must follow.
     */
    public boolean leeDespachaHijos(TipoDato td, String[] cad)
    {
        switch (td)
        {
            case comentario:
            {
                // The comment is rebuilt with Util.collapse from index 2 on, then registered
                // through hash(this) if that name is not yet shared.
                comentario = Util.collapse(cad, 2);
                hash(this);
                break;
            }
            case mdireccion:
                direccion = Integer.parseInt(cad[2]);
                break;
            case mnCondicion:
                nCondicion = Integer.parseInt(cad[2]);
                break;
            case mnMotor:
                try
                {
                    nMotor = TipoPinMotor.valueOf(cad[2]);
                }
                catch (Exception e)
                {
                    // A value that is not a constant name is read as a number and mapped through
                    // TipoPinMotor.getMap.
                    nMotor = TipoPinMotor.getMap(Integer.parseInt(cad[2]));
                }
                break;
            case mnPID:
                nPID = Integer.parseInt(cad[2]);
                break;
            case mporcentajeSinronizacion:
                porcentajeSinronizacion = Integer.parseInt(cad[2]);
                break;
            case msincronizado:
                try
                {
                    sincronizado = TipoPinMotor.valueOf(cad[2]);
                }
                catch (Exception q)
                {
                    // Here the numeric fallback is an ordinal into TipoPinMotor.values(), unlike
                    // the getMap lookup used for nMotor.
                    int i = Integer.parseInt(cad[2]);
                    sincronizado = TipoPinMotor.values()[i];
                }
                break;
            case mvCondicion:
                iVCondicion = Integer.parseInt(cad[2]);
                break;
            case mvMotor:
                iVMotor = Integer.parseInt(cad[2]);
                break;
            case mvSincrono:
                iVSincrono = Integer.parseInt(cad[2]);
                break;
            case mvalorCondicion:
                valorCondicion = Integer.parseInt(cad[2]);
                break;
            case mvelocidad:
                velocidad = Integer.parseInt(cad[2]);
                break;
            case alto:
                alto = Boolean.parseBoolean(cad[2]);
                break;
            case coast:
                coast = Boolean.parseBoolean(cad[2]);
                break;
            case incioalto:
                altoTodos = Boolean.parseBoolean(cad[2]);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Writes every setting as a tag carrying block index i, the counterpart of leeDespachaHijos;
     * variables are stored as their index in o.
     */
    void guardaHijos(PrintStream f, int i, ObjetosParaEventoBloque o)
    {
        Archivo.addData(TipoDato.mdireccion, i + "", direccion + "", f);
        Archivo.addData(TipoDato.mnCondicion, i + "", nCondicion + "", f);
        Archivo.addData(TipoDato.mnMotor, i + "", nMotor + "", f);
        Archivo.addData(TipoDato.mnPID, i + "", nPID + "", f);
        Archivo.addData(TipoDato.mporcentajeSinronizacion, i + "", porcentajeSinronizacion + "", f);
        Archivo.addData(TipoDato.msincronizado, i + "", sincronizado + "", f);
        Archivo.addData(TipoDato.mvCondicion, i + "", o.getIndexFromVariable(vCondicion) + "", f);
        Archivo.addData(TipoDato.mvMotor, i + "", o.getIndexFromVariable(vMotor) + "", f);
        Archivo.addData(TipoDato.mvSincrono, i + "", o.getIndexFromVariable(vSincrono) + "", f);
        Archivo.addData(TipoDato.mvalorCondicion, i + "", valorCondicion + "", f);
        Archivo.addData(TipoDato.mvelocidad, i + "", velocidad + "", f);
        Archivo.addData(TipoDato.comentario, i + "", comentario, f);
        Archivo.addData(TipoDato.alto, i + "", alto + "", f);
        Archivo.addData(TipoDato.coast, i + "", coast + "", f);
        Archivo.addData(TipoDato.incioalto, i + "", altoTodos + "", f);
    }

    /**
     * The indices are positions in o's variable list, as guardaHijos wrote them.
     */
    void actualiza(ObjetosParaEventoBloque o)
    {
        vCondicion = o.getVariableFromIndex(iVCondicion);
        vMotor = o.getVariableFromIndex(iVMotor);
        vSincrono = o.getVariableFromIndex(iVSincrono);
    }

    void llenaComboSincronoOverride(JComboBox jSincrono)
    {
        Util.llenaCombo(jSincrono, TipoPinMotor.values(), 0, 3);
    }

    /**
     * Fills the partner list, drops sel so a motor cannot be paired with itself, appends Ninguno
     * and reselects the current partner; removal has to come after filling.
     */
    void llenaComboSincrono(JComboBox jSincrono, TipoPinMotor sel)
    {
        llenaComboSincronoOverride(jSincrono);
        jSincrono.removeItem(sel);
        jSincrono.addItem(TipoPinMotor.Ninguno);
        Util.setSelectedObject(sincronizado, jSincrono);
    }

    void muestraVentanaConfiguracion()
    {
    }

    void reinicia()
    {
    }
}
