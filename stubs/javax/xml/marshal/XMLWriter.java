/*
 * Stand-in for the early-access data-binding API javax.xml.marshal (2001), which no registry serves.
 * Only the members the classes in sgbdgenerator/base and pabdgenerator/base use are present.
 */
package javax.xml.marshal;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes elements, attributes and text as XML. Elements that hold only elements are indented;
 * text is written exactly as given (escaped), without added whitespace.
 */
public class XMLWriter {

    private final Writer out;
    /** Names of the open elements. */
    private final List<String> open = new ArrayList<String>();
    /** For each open element: 0 nothing written yet, 1 holds elements, 2 holds text. */
    private final List<Integer> content = new ArrayList<Integer>();
    /** The last start tag still takes attributes (its '>' is not written yet). */
    private boolean inTag;

    public XMLWriter(Writer out) {
        this.out = out;
    }

    private void closeTag() throws IOException {
        if (inTag) {
            out.write('>');
            inTag = false;
        }
    }

    private void newline(int depth) throws IOException {
        out.write('\n');
        for (int i = 0; i < depth; i++)
            out.write("  ");
    }

    public void start(String name) throws IOException {
        closeTag();
        int depth = open.size();
        if (depth > 0) {
            int c = content.get(depth - 1);
            if (c == 0)
                content.set(depth - 1, c = 1);
            if (c == 1)
                newline(depth);
        }
        out.write('<');
        out.write(name);
        open.add(name);
        content.add(0);
        inTag = true;
    }

    public void attribute(String name, String value) throws IOException {
        if (!inTag)
            throw new IOException("Attribut " + name + " ausserhalb eines Start-Tags");
        out.write(' ');
        out.write(name);
        out.write("=\"");
        escape(value, true);
        out.write('"');
    }

    public void chars(String text) throws IOException {
        if (open.isEmpty())
            throw new IOException("Text ausserhalb eines Elements");
        closeTag();
        content.set(open.size() - 1, 2);
        escape(text, false);
    }

    public void leaf(String name, String text) throws IOException {
        start(name);
        chars(text);
        end(name);
    }

    public void end(String name) throws IOException {
        int depth = open.size();
        if (depth == 0 || !open.get(depth - 1).equals(name))
            throw new IOException("</" + name + "> passt nicht zu "
                    + (depth == 0 ? "keinem offenen Element" : "<" + open.get(depth - 1) + ">"));
        int c = content.remove(depth - 1);
        open.remove(depth - 1);
        if (inTag) {
            out.write("/>");
            inTag = false;
            return;
        }
        if (c == 1)
            newline(depth - 1);
        out.write("</");
        out.write(name);
        out.write('>');
    }

    private void escape(String s, boolean attr) throws IOException {
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '&': out.write("&amp;"); break;
                case '<': out.write("&lt;"); break;
                case '>': out.write("&gt;"); break;
                case '\r': out.write("&#13;"); break;
                case '"': out.write(attr ? "&quot;" : "\""); break;
                case '\t': out.write(attr ? "&#9;" : "\t"); break;
                case '\n': out.write(attr ? "&#10;" : "\n"); break;
                default: out.write(ch);
            }
        }
    }
}
