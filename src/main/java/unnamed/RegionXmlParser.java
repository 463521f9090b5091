/*
 * Reads a region XML stream with a pull parser. It expects CountryRegion, State and City tags,
 * each named by a Name attribute. A State or City is taken to belong to the most recently opened
 * CountryRegion or State. Each parse method reads the whole stream and returns the names at one
 * level, filtered by a country or state name. The current country and state live in static fields
 * that persist across calls and are shared by all callers. formatArea joins names into display
 * text.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RegionXmlParser {

  /**
   * Set from the Name of the latest CountryRegion start tag by parseStates and parseCities; later
   * State, City and end tags are checked against it.
   */
  private static String currentCountry = null;
  private static int parseStatus = 0;
  private static int STATUS_MATCHED = 1;
  private static int STATUS_SKIP = 2;
  /**
   * Name of the latest State start tag, used only by parseCitiesByState.
   */
  private static String currentState = null;

  public static List<String> parseCountries(InputStream in) throws IOException, XmlPullParserException {
    XmlPullParser parser = Xml.newPullParser();
    parser.setInput(in, "UTF-8");
    // The first event is START_DOCUMENT, which creates the result list, so a document with no
    // matches yields an empty list.
    int event = parser.getEventType();
    List<String> countries = null;
    String country = null;
    while (event != XmlPullParser.END_DOCUMENT) {
      switch (event) {
        case XmlPullParser.START_DOCUMENT:
          countries = new ArrayList<String>();
          break;
        case XmlPullParser.START_TAG:
          if (parser.getName().equals("CountryRegion")) {
            for (int i = 0; i < parser.getAttributeCount(); i++) {
              if (parser.getAttributeName(i).equals("Name")) {
                // With several Name attributes the last one wins; a CountryRegion without a Name
                // adds null to the list.
                country = parser.getAttributeValue(i);
              }
            }
          }
          break;
        case XmlPullParser.END_TAG:
          if (parser.getName().equals("CountryRegion")) {
            // Names are added at the end tag, in document order, with duplicates kept.
            countries.add(country);
            country = null;
          }
          break;
        default:
          break;
      }
      event = parser.next();
    }
    return countries;
  }

  public static List<String> parseStates(InputStream in, String country) throws IOException, XmlPullParserException {
    XmlPullParser parser = Xml.newPullParser();
    parser.setInput(in, "UTF-8");
    int event = parser.getEventType();
    List<String> states = null;
    String state = null;
    while (event != XmlPullParser.END_DOCUMENT) {
      switch (event) {
        case XmlPullParser.START_DOCUMENT:
          states = new ArrayList<String>();
          break;
        case XmlPullParser.START_TAG:

          if (parser.getName().equals("CountryRegion")) {
            for (int i = 0; i < parser.getAttributeCount(); i++) {
              if (parser.getAttributeName(i).equals("Name")) {
                currentCountry = parser.getAttributeValue(i);
                // For a different country the attribute loop stops at the Name attribute.
                if (!currentCountry.equals(country)) {
                  parseStatus = STATUS_SKIP;
                  break;
                }
              }
            }
          } else if (parser.getName().equals("State")) {
            if (currentCountry.equals(country)) {
              for (int i = 0; i < parser.getAttributeCount(); i++) {
                if (parser.getAttributeName(i).equals("Name")) {
                  state = parser.getAttributeValue(i);
                }
              }
              // This extra next() consumes the event right after a matching State start tag, so
              // the switch never handles that event.
              parser.next();
            }
          }
          break;
        case XmlPullParser.END_TAG:
          // Every end tag is checked against currentCountry, so each State that closes inside the
          // requested country adds its name once.
          if (currentCountry.equals(country)) {
            if (parser.getName().equals("State") && state != null) {
              states.add(state);
              state = null;
            }
            if (parser.getName().equals("CountryRegion")) {
              parseStatus = STATUS_MATCHED;
            }
          }
          break;
      }
      event = parser.next();
    }
    return states;
  }

  public static List<String> parseCities(InputStream in, String country) throws IOException, XmlPullParserException {
    XmlPullParser parser = Xml.newPullParser();
    parser.setInput(in, "UTF-8");
    int event = parser.getEventType();
    List<String> cities = null;
    String city = null;
    while (event != XmlPullParser.END_DOCUMENT) {
      switch (event) {
        case XmlPullParser.START_DOCUMENT:
          cities = new ArrayList<String>();
          break;
        case XmlPullParser.START_TAG:
          if (parser.getName().equals("CountryRegion")) {
            for (int i = 0; i < parser.getAttributeCount(); i++) {
              if (parser.getAttributeName(i).equals("Name")) {
                currentCountry = parser.getAttributeValue(i);
              }
            }
          } else if (parser.getName().equals("State") && currentCountry.equals(country)) {
          } else if (parser.getName().equals("City") && currentCountry.equals(country)) {
            // Cities are collected from every State of the requested country, in document order.
            for (int i = 0; i < parser.getAttributeCount(); i++) {
              if (parser.getAttributeName(i).equals("Name")) {
                city = parser.getAttributeValue(i);
              }
            }
          }
          break;
        case XmlPullParser.END_TAG:
          if (currentCountry.equals(country)) {
            if (parser.getName().equals("City") && city != null) {
              cities.add(city);
              city = null;
            }
          }
          break;
      }
      event = parser.next();
    }
    return cities;
  }

  public static List<String> parseCitiesByState(InputStream in, String state) throws IOException, XmlPullParserException {
    XmlPullParser parser = Xml.newPullParser();
    parser.setInput(in, "UTF-8");
    int event = parser.getEventType();
    List<String> cities = null;
    String city = null;
    while (event != XmlPullParser.END_DOCUMENT) {
      switch (event) {
        case XmlPullParser.START_DOCUMENT:
          cities = new ArrayList<String>();
          break;
        case XmlPullParser.START_TAG:
          if (parser.getName().equals("State")) {
            for (int i = 0; i < parser.getAttributeCount(); i++) {
              if (parser.getAttributeName(i).equals("Name")) {
                currentState = parser.getAttributeValue(i);
              }
            }
          } else if (parser.getName().equals("City") && currentState.equals(state)) {
            // Matching is by state name alone, so same-named states under different countries all
            // contribute their cities.
            for (int i = 0; i < parser.getAttributeCount(); i++) {
              if (parser.getAttributeName(i).equals("Name")) {
                city = parser.getAttributeValue(i);
              }
            }
          }
          break;
        case XmlPullParser.END_TAG:
          if (currentState.equals(state)) {
            if (parser.getName().equals("City") && city != null) {
              cities.add(city);
              city = null;
            }
          }
          break;
      }
      event = parser.next();
    }
    return cities;
  }

  /**
   * For country 中国 the country is left out, so ("中国", "S", "C") gives "S C". Elsewhere the city is
   * preferred over the state: ("X", "S", "C") gives "X C", ("X", "S", "") gives "X S", and ("X",
   * null, "") gives "".
   */
  public static String formatArea(String country, String state, String city) {
    String area = "";
    if (!TextUtils.isEmpty(country) && country.equals("中国")) {
      area = state + " " + city;
    } else {
      if (!TextUtils.isEmpty(city)) {
        area = country + " " + city;
      } else {
        if (state != null) area = country + " " + state;
      }
    }
    return area;
  }
}
