package html;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.jsoup.nodes.Document;
import org.jsoup.parser.Parser;

public class HtmlParser {
    /**
     * Returns the jsoup Document from Parser.parse, with an empty base URI.
     */
    public static Document parse(String htmlString) {
        AppMethodBeat.x(36940);
        Document document = Parser.parse(htmlString, "");
        AppMethodBeat.B(36940);
        return document;
    }
}
