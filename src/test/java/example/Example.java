/*
 * Expects a UTF-8 JSON array of objects with login and contributions fields on standard input,
 * prints one "login (count)" line per element, then prints the whole list as one JSON string.
 */
package example;

import com.fasterxml.jackson.core.type.TypeReference;

import dagger.ObjectGraph;

import feign.Feign;
import feign.jackson.JacksonModule;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Does the host's part: gets the codecs from the graph, decodes standard input, encodes it again. */
public final class Example {
  /**
   * Public fields and the implicit no-arg constructor let Jackson bind login and contributions by
   * name without getters or setters.
   */
  public static final class Contributor {
    public String login;
    public int contributions;
  }

  @SuppressWarnings("unchecked")
  public static void main(String[] args) throws IOException {
    Feign feign = ObjectGraph.create(new JacksonModule()).get(Feign.class);
    // The anonymous TypeReference subclass keeps the element type of List<Contributor>; the cast
    // is unchecked because decode returns Object.
    List<Contributor> contributors = (List<Contributor>) feign.decoder.decode(
        new InputStreamReader(System.in, StandardCharsets.UTF_8),
        new TypeReference<List<Contributor>>() {}.getType());
    for (Contributor contributor : contributors) {
      System.out.println(contributor.login + " (" + contributor.contributions + ")");
    }
    System.out.println(feign.encoder.encode(contributors));
  }
}
