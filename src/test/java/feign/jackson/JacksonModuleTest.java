/*
 * Checks the Jackson codecs through Dagger graphs that inject Feign: a bean encodes to the
 * expected JSON, a generic list decodes while truncated JSON throws IOException, and a Jackson
 * module contributed by another Dagger module changes both encoding and decoding of its type.
 */
package feign.jackson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.module.SimpleModule;

import dagger.ObjectGraph;
import dagger.Provides;

import example.Example.Contributor;

import feign.Feign;
import feign.codec.Decoder;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.List;

import org.junit.Test;

public class JacksonModuleTest {
  static final class Name {
    final String value;

    Name(String value) {
      this.value = value;
    }
  }

  /**
   * Provides.Type.SET adds the returned Jackson module to a set binding; complete = false lets
   * this module rely on the rest of the graph for everything else.
   */
  @dagger.Module(library = true, complete = false)
  static final class NameModule {
    @Provides(type = Provides.Type.SET)
    com.fasterxml.jackson.databind.Module nameModule() {
      return new SimpleModule()
          .addSerializer(Name.class, new JsonSerializer<Name>() {
            @Override
            public void serialize(Name name, JsonGenerator generator, SerializerProvider provider)
                throws IOException {
              // For example Name("ann") is written as the JSON string "name:ann".
              generator.writeString("name:" + name.value);
            }
          })
          .addDeserializer(Name.class, new JsonDeserializer<Name>() {
            @Override
            public Name deserialize(JsonParser parser, DeserializationContext context)
                throws IOException {
              // Drops the five-character prefix, so "name:bob" gives a Name with value "bob".
              return new Name(parser.getValueAsString().substring("name:".length()));
            }
          });
    }
  }

  /**
   * Each call builds a new graph from only the Dagger modules passed in, so NameModule affects
   * just the test that includes it.
   */
  private static Feign feign(Object... modules) {
    return ObjectGraph.create(modules).get(Feign.class);
  }

  @Test
  public void encodesBeanAsJson() throws IOException {
    Contributor contributor = new Contributor();
    contributor.login = "ann";
    contributor.contributions = 3;

    assertEquals("{\"login\":\"ann\",\"contributions\":3}",
        feign(new JacksonModule()).encoder.encode(contributor));
  }

  @SuppressWarnings("unchecked")
  @Test
  public void decodesGenericListAndFailsOnMalformedJson() throws IOException {
    Decoder decoder = feign(new JacksonModule()).decoder;
    Type type = new TypeReference<List<Contributor>>() {}.getType();

    List<Contributor> contributors = (List<Contributor>) decoder.decode(
        new StringReader("[{\"login\":\"ann\",\"contributions\":3}]"), type);
    assertEquals("ann", contributors.get(0).login);
    assertEquals(3, contributors.get(0).contributions);

    try {
      // The input stops after a field name, so Jackson must throw; reaching fail means the broken
      // text was accepted.
      decoder.decode(new StringReader("[{\"login\":"), type);
      fail("malformed JSON was decoded");
    } catch (IOException expected) {
    }
  }

  @Test
  public void contributedJacksonModulesReachEncoderAndDecoder() throws IOException {
    Feign feign = feign(new JacksonModule(), new NameModule());

    // These expected values come only from NameModule's serializer and deserializer, which shows
    // the contributed module reached both codecs.
    assertEquals("\"name:ann\"", feign.encoder.encode(new Name("ann")));
    assertEquals("bob",
        ((Name) feign.decoder.decode(new StringReader("\"name:bob\""), Name.class)).value);
  }
}
