#!/usr/bin/env bash
# Build step run by Maven (generate-sources) after it copied the AARs to target/aar:
# - unpacks each AAR's classes (and libs/*.jar) into target/aar-classes for javac and the tests;
# - compiles the app's resources with every AAR's through Debian's aapt into target/resources.ap_
#   (read by Robolectric, see src/test/resources/com/android/tools/test_config.properties) and R
#   classes for the app and each library package into target/generated-sources/r;
# - makes the backend stand-in's self-signed certificate (stubs/) and a trust store holding it.
set -euo pipefail
cd "$(dirname "$0")/../.."
t=target
rm -rf "$t/aar-x" "$t/aar-classes" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/aar-classes" "$t/generated-sources/r"

packages=()
res=()
for aar in "$t"/aar/*.aar; do
  d="$t/aar-x/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$t/aar-classes"; fi
  done
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
  if [ -d "$d/res" ]; then
    # aapt v1 fix-ups: <id name="x"/> in values, and no format on android: attributes in styleables.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' {} +
    # The first -S wins: material's resources go before appcompat's.
    case "$d" in
      */material-*) res=(-S "$d/res" "${res[@]}") ;;
      *) res+=(-S "$d/res") ;;
    esac
  fi
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$t/resources.ap_"

s="$t/stub"
if [ ! -f "$s/truststore.p12" ]; then
  mkdir -p "$s"
  keytool -genkeypair -keystore "$s/server.p12" -storepass changeit -alias stub -keyalg RSA \
    -validity 3650 -dname CN=robo.app.example -ext SAN=dns:robo.app.example,dns:media.example
  keytool -exportcert -keystore "$s/server.p12" -storepass changeit -alias stub -file "$s/stub.cer"
  keytool -importcert -noprompt -keystore "$s/truststore.p12" -storepass changeit -alias stub \
    -file "$s/stub.cer"
fi
