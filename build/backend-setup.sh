#!/usr/bin/env bash
# Makes what points the app's https://*.example backends at the stand-in server (stubs/backend):
# target/backend/hosts (every *.example host the code names -> 127.0.0.1, for -Djdk.net.hosts.file),
# target/backend/server.p12 (the stand-in's self-signed key and certificate, names of all those hosts) and
# target/backend/truststore.p12 (that certificate alone, for -Djavax.net.ssl.trustStore). Password: changeit.
set -euo pipefail
cd "$(dirname "$0")/.."
D=target/backend
mkdir -p $D
hosts=$(grep -rhoE 'https?://[A-Za-z0-9.-]+\.example\b' src/main/java src/main/res stubs 2>/dev/null | sed -E "s#https?://##" | sort -u || true)
list=$(printf '%s\n' $hosts | sort -u | paste -sd' ' -)
if [ -f $D/hosts ] && [ -f $D/truststore.p12 ] && [ "$(cat $D/hosts.list 2>/dev/null)" = "$list" ]; then exit 0; fi
{ echo "127.0.0.1 localhost"; for h in $hosts; do echo "127.0.0.1 $h"; done; } > $D/hosts
san=$(printf 'dns:%s,' localhost $hosts); san=${san%,}
rm -f $D/server.p12 $D/truststore.p12 $D/server.cer
keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=backend stand-in" \
  -ext "SAN=$san" -storetype PKCS12 -keystore $D/server.p12 -storepass changeit -keypass changeit >/dev/null 2>&1
keytool -exportcert -alias backend -keystore $D/server.p12 -storepass changeit -file $D/server.cer >/dev/null 2>&1
keytool -importcert -noprompt -alias backend -file $D/server.cer -storetype PKCS12 -keystore $D/truststore.p12 \
  -storepass changeit >/dev/null 2>&1
echo "$list" > $D/hosts.list
